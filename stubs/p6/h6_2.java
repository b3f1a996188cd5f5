package p6;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import k6.t1_2;

/**
 * Firebase Analytics stand-in: the measurement session under its R8 name. a is the measurement app (D() its log,
 * s() its stored flags, g its settings, u() its event logger), e the engagement timer; h checks nothing.
 */
public class h6_2 {
    public final App a;
    public final Engagement e;

    public h6_2(t1_2 measurement) {
        this.a = new App(measurement);
        this.e = new Engagement(a);
    }

    public void h() {
    }

    public static final class App {
        public final t1_2 measurement;
        public final Logger logger = new Logger();
        public final Flags flags = new Flags();
        public final Settings g = new Settings();
        public final Events events;

        App(t1_2 measurement) {
            this.measurement = measurement;
            this.events = new Events(measurement);
        }

        public Logger D() {
            return logger;
        }

        public Flags s() {
            return flags;
        }

        public Events u() {
            return events;
        }
    }

    /** m is the debug level. */
    public static final class Logger {
        public final Level m = new Level(Log.DEBUG);
    }

    public static final class Level {
        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, t1_2.TAG, message);
        }
    }

    /** p tells whether the app is in the background. */
    public static final class Flags {
        public final Flag p = new Flag();
    }

    public static final class Flag {
        public volatile boolean value;

        public void a(boolean value) {
            this.value = value;
        }
    }

    /** w: whether engagement keeps being timed while the app is in the background. */
    public static final class Settings {
        public volatile boolean engagementInBackground;

        public boolean w() {
            return engagementInBackground;
        }
    }

    /** q logs an event from an origin at a time. */
    public static final class Events {
        public final t1_2 measurement;

        Events(t1_2 measurement) {
            this.measurement = measurement;
        }

        public void q(String origin, String name, long timestamp, Bundle params) {
            measurement.b(origin, name, params, false, true, timestamp);
        }
    }

    /** Times the user's engagement: o is the pending engagement report, a ends the engagement at a time. */
    public static final class Engagement {
        public final App app;
        public final l_2 o = new l_2();
        public long startedAt = SystemClock.elapsedRealtime();

        Engagement(App app) {
            this.app = app;
        }

        /** Logs the engagement time up to endedAt as "_e" ("_et" in ms), then starts timing anew. */
        public void a(boolean restart, boolean force, long endedAt) {
            long time = endedAt - startedAt;
            if (time > 0 || force) {
                Bundle params = new Bundle();
                params.putLong("_et", Math.max(time, 0));
                app.events.q("auto", "_e", System.currentTimeMillis(), params);
            }
            startedAt = endedAt;
        }
    }
}
