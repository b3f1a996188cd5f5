package app.scanner.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import solmenia.app.scannerpdf.ScannerApplication;

/**
 * The app's settings (auto scan, grid, premium), kept in the app's SharedPreferences. Callers
 * create the shared instance on first use.
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences preferences;

    public AppPreferences(DefaultConstructorMarker marker) {
        ScannerApplication application = ScannerApplication.getInstance();
        this.preferences = application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value; a boolean that was never stored reads false. */
    public final Object get(String key, Class<?> type) {
        if (type == Boolean.TYPE || type == Boolean.class) {
            return preferences.getBoolean(key, false);
        }
        return preferences.getAll().get(key);
    }

    public final void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final boolean isAutoScan() {
        return (Boolean) get("auto_scan", Boolean.TYPE);
    }
}
