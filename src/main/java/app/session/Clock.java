/*
 * Hands out one shared Clock built on a shared TimeSource and reports wall-clock time in
 * milliseconds or whole seconds. getInstance creates the TimeSource first, if there is none, so
 * the Clock always wraps the current shared cache.
 */
package app.session;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.gif.TimeSource;

public final class Clock {
    static public Clock getInstance() {
        if (TimeSource.instance == null) {
            TimeSource.instance = new TimeSource(4);
        }
        TimeSource timeCache = TimeSource.instance;

        if (instance == null) {
            instance = new Clock(timeCache);
        }

        return instance;
    }

    static public Clock instance;

    static public final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);

    static public final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final TimeSource cache;

    public Clock(TimeSource cache) {
        this.cache = cache;
    }

    public long nowSeconds() {
        // Conversion truncates rather than rounds, so 1999 ms gives 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    public long nowMillis() {
        // Fails with NullPointerException when built with a null cache, even though the time
        // itself comes from System.currentTimeMillis.
        Objects.requireNonNull(this.cache);
        return System.currentTimeMillis();
    }
}
