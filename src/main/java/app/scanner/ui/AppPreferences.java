package app.scanner.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import solmenia.app.scannerpdf.ScannerApplication;

/** The app's settings in its shared preferences; a missing value reads as false, 0 or "". */
public final class AppPreferences {
    public static AppPreferences instance;
    private final SharedPreferences preferences;

    public AppPreferences(DefaultConstructorMarker marker) {
        preferences = ScannerApplication.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public Object get(String key, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return preferences.getBoolean(key, false);
        } else if (type == int.class || type == Integer.class) {
            return preferences.getInt(key, 0);
        } else if (type == long.class || type == Long.class) {
            return preferences.getLong(key, 0L);
        } else if (type == String.class) {
            return preferences.getString(key, "");
        }
        throw new IllegalArgumentException("Unsupported preference type " + type);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
