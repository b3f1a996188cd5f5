/*
 * Runs one of four UI actions on a MainActivity, chosen by the action code given at construction,
 * so callers can post it to a Handler or the UI thread. Action 0 marks the premium feature
 * unlocked and opens it. Action 1 shows the upgrade screen, and action 2 closes the drawer. Any
 * other code, such as the 3 sent by DrawerItemSelectedListener.onChanged, refreshes the views that
 * depend on premium status.
 */
package app.main;

import android.view.MenuItem;
import android.widget.LinearLayout;


import app.scanner.ui.PremiumManager;
import databinding.MainBinding;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.main.MainActivity;

public final class MainDelayedTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainDelayedTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PremiumManager premiumManager;
        switch(this.action) {
            case 0:
                // The flag is set first, so it is already true when openPremiumFeature runs.
                this.activity.premiumFeatureUnlocked = true;
                this.activity.openPremiumFeature();
                return;
            case 1:
                premiumManager = PremiumManager.Companion.getInstance();
                // Either a premium user or an app-open ad currently showing is enough to suppress
                // the upgrade screen.
                if (!premiumManager.isPremium() && !ScannerApplication.getInstance().appOpenAdShowing) {
                    MainActivity.showUpgrade(this.activity, false, false, 2);
                }

                return;
            case 2:
                MainBinding binding = this.activity.binding;
                binding.drawerLayout.closeDrawers();
                return;
            default:
                MainActivity mainActivity = this.activity;
                PremiumManager.Companion companion = PremiumManager.Companion;
                premiumManager = companion.getInstance();
                if (premiumManager.isPremium()) {
                    // Banner views are removed only for premium users; for others the container is
                    // left untouched, and a null container is skipped.
                    LinearLayout adContainer = mainActivity.getBannerContainer();
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                }

                MenuItem upgradeMenuItem = mainActivity.upgradeMenuItem;
                if (upgradeMenuItem != null) {
                    PremiumManager currentManager = companion.getInstance();
                    // The item is visible exactly when the user is not premium, so it reappears if
                    // the status drops back. A null item is skipped.
                    upgradeMenuItem.setVisible(!currentManager.isPremium());
                }

                MenuItem upgradeNavItem = mainActivity.upgradeNavItem;
                if (upgradeNavItem != null) {
                    PremiumManager currentManager = companion.getInstance();
                    upgradeNavItem.setVisible(!currentManager.isPremium());
                }
        }
    }
}
