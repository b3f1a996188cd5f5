package k6;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Firebase Analytics' measurement client under its R8 name: each event is written to
 * the log (Log.i), ids, screen and user properties are only held in memory, nothing is sent.
 */
public class t1_2 {
    public static final String TAG = "FA";
    /** Most user properties an app may set, the limit c reports. */
    public static final int MAX_USER_PROPERTIES = 25;

    /** Runs the posted work one task at a time on a background thread. */
    public final Executor a = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    public final String appInstanceId = UUID.randomUUID().toString();
    public volatile String screenName;
    public volatile String screenClass;
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    /** Conditional user properties as bundles with at least "origin" and "name". */
    public final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();
    private final AtomicLong eventIds = new AtomicLong(System.currentTimeMillis());

    /** Logs one event: its origin (null for the app), its name and every parameter. */
    public void b(String origin, String name, Bundle params, boolean fromApp, boolean foreground, Long timestamp) {
        StringBuilder text = new StringBuilder("Logging event: origin=").append(origin == null ? "app" : origin)
                .append(", name=").append(name).append(", params=Bundle[{");
        if (params != null) {
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, text.append("}]").toString());
    }

    public int c(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** A new id for each call. */
    public long d() {
        return eventIds.incrementAndGet();
    }

    public String g() {
        return screenClass;
    }

    public String h() {
        return screenName;
    }

    /** The held conditional user properties whose origin is origin (any if null) and whose name starts with namePrefix. */
    public List<Bundle> i(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            String name = property.getString("name", "");
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (namePrefix == null || name.startsWith(namePrefix))) {
                found.add(new Bundle(property));
            }
        }
        return found;
    }

    /** The held user properties whose name starts with namePrefix; internal ones ("_" names) only if asked. */
    public Map<String, Object> j(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new TreeMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((includeInternal || !name.startsWith("_")) && (namePrefix == null || name.startsWith(namePrefix))) {
                found.put(name, entry.getValue());
            }
        }
        return found;
    }
}
