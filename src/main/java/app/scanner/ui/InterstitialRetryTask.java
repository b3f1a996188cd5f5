package app.scanner.ui;

/** The retry AdManager posts after a failed interstitial load: loads again. */
public final class InterstitialRetryTask implements Runnable {
    public final AdManager adManager;

    public InterstitialRetryTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        adManager.loadInterstitial();
    }
}
