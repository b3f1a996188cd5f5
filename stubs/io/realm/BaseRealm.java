/*
 * Unlike Realm, which ties each instance to the thread that opened it and throws on access from
 * any other thread, nothing here checks the calling thread, and objects read here do not change
 * when the file later does, whereas Realm's managed results are live.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Realm replacement: the configured file holds every stored object as JSON, one array per class.
 * Reads parse the file and hand out copies; a write transaction works on a copy of the file's data
 * under a lock per file and writes it back on commit, so an object changes only through the Realm
 * and survives the process.
 */
public abstract class BaseRealm implements Closeable {
    public static volatile Context applicationContext;
    private static final ConcurrentHashMap<String, Object> FILE_LOCKS = new ConcurrentHashMap<>();

    final RealmConfiguration configuration;
    private JSONObject transactionData;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isInTransaction() {
        return transactionData != null;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only marks this instance closed; Realm counts the instances opened on a thread and frees
        // them when that count drops to zero, while here each instance is separate and nothing
        // else is released.
        closed = true;
    }

    final Object fileLock() {
        return FILE_LOCKS.computeIfAbsent(configuration.getPath(), path -> new Object());
    }

    final void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    final void checkInTransaction() {
        checkOpen();
        if (transactionData == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Takes no lock itself; Realm's beginTransaction blocks until no other write transaction on
     * the file is open, while here only executeTransaction holds the file lock around this call.
     */
    final void beginTransaction() {
        checkOpen();
        if (transactionData != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transactionData = readFile();
    }

    final void commitTransaction() {
        File file = configuration.getFile();
        File temp = new File(file.getPath() + ".tmp");
        try {
            Files.write(temp.toPath(), transactionData.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        } finally {
            transactionData = null;
        }
    }

    final void cancelTransaction() {
        transactionData = null;
    }

    /** The stored objects of one class: the transaction's copy inside one, else the file's. */
    final JSONArray table(Class<?> clazz) {
        checkOpen();
        JSONObject data = transactionData;
        if (data == null) {
            synchronized (fileLock()) {
                data = readFile();
            }
        }
        JSONArray table = data.optJSONArray(clazz.getName());
        if (table == null) {
            table = new JSONArray();
            try {
                data.put(clazz.getName(), table);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return table;
    }

    private JSONObject readFile() {
        File file = configuration.getFile();
        if (!file.exists()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    // --- objects <-> JSON, field by field ---------------------------------------------------------

    static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Fields marked @Ignore are still stored here; Realm leaves them out.
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : storedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : storedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static JSONObject toJson(RealmObject object) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : storedFields(object.getClass())) {
                json.put(field.getName(), encode(field.get(object)));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static Object encode(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof RealmObject) {
            return toJson((RealmObject) value);
        } else if (value instanceof RealmList) {
            JSONArray array = new JSONArray();
            for (Object element : (RealmList<?>) value) {
                array.put(encode(element));
            }
            return array;
        }
        throw new IllegalArgumentException("Field type not supported: " + value.getClass().getName());
    }

    static <E> E fromJson(Class<E> clazz, JSONObject json) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            for (Field field : storedFields(clazz)) {
                if (json.has(field.getName())) {
                    Class<?> elementType = null;
                    if (field.getGenericType() instanceof ParameterizedType) {
                        elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    }
                    field.set(object, decode(field.getType(), elementType, json.get(field.getName())));
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("Could not read a " + clazz.getName(), e);
        }
    }

    private static Object decode(Class<?> type, Class<?> elementType, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        } else if (type == String.class) {
            return value.toString();
        } else if (type == boolean.class || type == Boolean.class) {
            return value;
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        } else if (type == Date.class) {
            return new Date(((Number) value).longValue());
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson(type, (JSONObject) value);
        } else if (RealmList.class.isAssignableFrom(type)) {
            JSONArray array = (JSONArray) value;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(elementType, null, array.get(i)));
            }
            return list;
        }
        throw new IllegalArgumentException("Field type not supported: " + type.getName());
    }
}
