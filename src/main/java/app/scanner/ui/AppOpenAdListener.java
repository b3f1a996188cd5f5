/*
 * Tracks one app-open ad for AppOpenManager. c raises the showing flags on both the manager and
 * the application. a lowers them again, drops the held ad and asks the manager to load the next
 * one.
 */
package app.scanner.ui;

import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.helpers.AppOpenManager;

public final class AppOpenAdListener extends b5.j_2 {
    public final AppOpenManager appOpenManager;
    public AppOpenAdListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
        appOpenManager.application.appOpenAdShowing = false;
    }

    @Override
    public void c() {
        // While the ad shows, the application is flagged as backgrounded and showing the app-open ad.
        AppOpenManager.isAdShowing = true;
        ScannerApplication application = appOpenManager.application;
        application.inBackground = true;
        application.appOpenAdShowing = true;
    }

}
