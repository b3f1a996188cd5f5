package androidx.appcompat.widget;

import app.scanner.ui.AdManager;

/** The retry AdManager posts after a failed interstitial load, under its R8 name: loads again. */
public final class f1_2 implements Runnable {
    public final AdManager adManager;

    public f1_2(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        adManager.loadInterstitial();
    }
}
