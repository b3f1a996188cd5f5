// Realm replacement: Realm's log, written to the Android log (levels 1 all .. 7 fatal).
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    public static final String TAG = "REALM_JAVA";

    /** Logs message (and error) at Realm level level: 2 trace, 3 debug, 4 info, 5 warn, 6 error, 7 fatal. */
    public static void a(int level, Throwable error, String message) {
        int priority = level <= 2 ? Log.VERBOSE : level == 3 ? Log.DEBUG : level == 4 ? Log.INFO : level == 5 ? Log.WARN
                : level == 6 ? Log.ERROR : Log.ASSERT;
        Log.println(priority, TAG, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
