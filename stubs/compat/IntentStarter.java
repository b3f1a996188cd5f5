package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/** androidx.core.content.ContextCompat under another name: Impl.startActivity hands on to it. */
public final class IntentStarter {
    public static final Object lock = new Object();

    public static final class Impl {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }
}
