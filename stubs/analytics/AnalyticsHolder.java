package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for Firebase Analytics' Kotlin holder: the shared instance, set once under lock. */
public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();

    private AnalyticsHolder() {
    }
}
