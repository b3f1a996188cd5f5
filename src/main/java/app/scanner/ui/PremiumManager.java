/*
 * Keeps the premium flag for one shared PremiumManager, obtained from Companion.getInstance. Until
 * setPremium is called, isPremium reads the stored "upgraded_premium" value from AppPreferences on
 * each call. setPremium sets loaded, keeps the value in memory for later reads and also stores it
 * in AppPreferences.
 */
package app.scanner.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumManager {
    public static final Companion Companion = new Companion(null);
    /** Other names the callers use for Companion. */
    public static final Companion companion = Companion;
    public static final Companion PREMIUM = Companion;
    public static PremiumManager instance;
    public boolean loaded;
    /**
     * Read only once loaded is true, and setPremium sets both together, so this true default is
     * not what isPremium reports before then.
     */
    public boolean premium = true;

    public PremiumManager(DefaultConstructorMarker marker) {
    }

    public final boolean isPremium() {
        boolean result;
        if (loaded) {
            result = premium;
        } else {
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(null);
            }
            AppPreferences appPreferences = AppPreferences.instance;
            if (appPreferences == null) {
                result = false;
            } else {
                Object stored = appPreferences.get("upgraded_premium", boolean.class);
                // A null stored value makes Intrinsics.checkNotNull throw rather than count as
                // false.
                Intrinsics.checkNotNull(stored);
                result = (Boolean) stored;
            }
        }
        return result;
    }

    public final void setPremium(boolean value) {
        loaded = true;
        premium = value;
        AppPreferences appPreferences;
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(null);
        }
        appPreferences = AppPreferences.instance;
        if (appPreferences != null) {
            appPreferences.put("upgraded_premium", value);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Synchronized on the companion, so concurrent first calls still create one instance.
         */
        public final synchronized PremiumManager getInstance() {
            if (PremiumManager.instance == null) {
                PremiumManager.instance = new PremiumManager(null);
            }
            return PremiumManager.instance;
        }
    }

}
