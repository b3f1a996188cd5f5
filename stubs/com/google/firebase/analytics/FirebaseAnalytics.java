package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import k6.t1_2;

/** Stand-in for Firebase Analytics: logEvent writes the event's name and parameters to the log through a. */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final t1_2 a;

    private FirebaseAnalytics(t1_2 measurement) {
        this.a = measurement;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(new t1_2());
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.b(null, name, params, false, true, null);
    }
}
