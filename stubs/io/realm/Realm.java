package io.realm;

import android.content.Context;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/** Realm replacement (see BaseRealm): the entry point, default configuration and writes. */
public final class Realm extends BaseRealm {
    public static final Object defaultConfigurationLock = new Object();
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * Only records the application context; Realm's init also sets a default configuration, so
     * here getDefaultInstance fails until setDefaultConfiguration has been called.
     */
    public static synchronized void init(Context context, String userAgent) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (defaultConfigurationLock) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (defaultConfigurationLock) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException(applicationContext == null
                    ? "Call `Realm.init(Context)` before calling this method."
                    : "Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call builds a new instance; Realm hands back one cached, reference-counted instance
        // per thread and configuration.
        return new Realm(configuration);
    }

    /** Runs transaction as one write: all of it is stored, or, if it throws, none of it. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (fileLock()) {
            beginTransaction();
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                cancelTransaction();
                throw e;
            }
            commitTransaction();
        }
    }

    /** Stores object, replacing the stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        JSONObject json = toJson(object);
        Object id = json.opt(key.getName());
        if (id == null || id == JSONObject.NULL) {
            throw new IllegalArgumentException("The primary key of " + object.getClass().getSimpleName() + " must not be null");
        }
        JSONArray table = table(object.getClass());
        for (int i = 0; i < table.length(); i++) {
            if (String.valueOf(id).equals(String.valueOf(table.optJSONObject(i).opt(key.getName())))) {
                table.remove(i);
                break;
            }
        }
        table.put(json);
        // Returns the argument itself; Realm returns a managed object whose later changes go to
        // the database.
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
