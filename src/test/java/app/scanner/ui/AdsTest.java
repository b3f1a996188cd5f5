package app.scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import callback.ConfigCallback;
import config.ConfigLoader;
import launcher.AppTestRunner;
import launcher.StartApp;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.helpers.AppOpenManager;
import solmenia.app.scannerpdf.ui.main.MainActivity;

/** The app's ads on the Mobile Ads stand-in, for a user who is not premium and for a premium one. */
@RunWith(AppTestRunner.class)
public class AdsTest {

    @After
    public void loadsSucceedAgain() {
        LoadAdError.failLoads = false;
    }

    /** How many times the app logged the analytics event (the stand-in logs each one). */
    private static int logged(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            count += item.msg.contains("name=" + event + ",") ? 1 : 0;
        }
        return count;
    }

    /** Records what an ad-gated action (save, share) was told, in order. */
    private static final class Action implements AdManager.AdCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdDismissed() {
            calls.add("dismissed");
        }

        @Override
        public void onAdNotShown() {
            calls.add("not shown");
        }
    }

    private static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        return activity;
    }

    @Test
    public void startCreatesTheAdManagerWhichLoadsAnInterstitialAndCollectsNativeAds() throws Exception {
        startMain();
        AdManager ads = AdManager.instance;
        assertNotNull(ads);
        assertSame(ScannerApplication.getInstance(), ads.context);
        assertNotNull(ads.interstitialAd);
        assertEquals(1, logged("zz_loaded_full_ads"));
        assertEquals(1, ads.callbacks.size());
    }

    @Test
    public void theEleventhCountedActionShowsTheInterstitialRestartsTheCountAndReloads() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        for (int i = 0; i < 10; i++) {
            ads.countAndShow(activity, null);
        }
        assertEquals(0, logged("zz_show_full_ads"));
        ads.countAndShow(activity, null);
        assertEquals(1, logged("zz_show_full_ads"));
        assertEquals(0, ads.showCount);
        StartApp.settle();
        assertEquals("shown, dismissed, loaded again", 2, logged("zz_loaded_full_ads"));
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void saveAndShareRunAfterTheAdAndAtOnceWhenNoAdIsLoaded() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        Action save = new Action();
        ads.showInterstitial(activity, true, save);
        assertTrue("not before the ad is closed", save.calls.isEmpty());
        StartApp.settle();
        assertEquals(List.of("dismissed"), save.calls);
        assertEquals(1, logged("zz_show_full_ads"));

        LoadAdError.failLoads = true;
        ads.interstitialAd = null;
        Action share = new Action();
        ads.showInterstitial(activity, false, share);
        assertEquals(List.of("not shown"), share.calls);
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedFiveMinutesLater() throws Exception {
        LoadAdError.failLoads = true;
        startMain();
        AdManager ads = AdManager.instance;
        assertNull(ads.interstitialAd);
        assertFalse(ads.loadingInterstitial);
        LoadAdError.failLoads = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(ads.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void aForegroundReturnShowsTheAppOpenAdOnceAndReloadsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        assertEquals("no ad at the first start", 0, logged("zz_show_app_open_ads"));
        ScannerApplication app = ScannerApplication.getInstance();
        for (int shows = 1; shows <= 2; shows++) {
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            controller.restart().resume();
            assertEquals(shows, logged("zz_show_app_open_ads"));
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            while (!AppOpenManager.isAdShowing && !looper.isIdle()) {
                looper.runOneTask();
            }
            assertTrue("showing", AppOpenManager.isAdShowing && app.initialized);
            StartApp.settle();
            assertFalse("dismissed", AppOpenManager.isAdShowing || app.initialized);
        }
    }

    @Test
    public void theBannerIsCachedShownInTheContainerAndReplacedAfterFifteenMinutes() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        LinearLayout container = new LinearLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        activity.setBannerContainer(container);
        activity.loadBannerAd();
        AdView banner = (AdView) container.getChildAt(0);
        assertSame(ads.getBannerView(), banner);
        StartApp.settle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(System.currentTimeMillis() - ads.lastLoadTime.getTime() < 60000L);

        activity.loadBannerAd();
        assertSame("reused", banner, container.getChildAt(0));
        ads.lastLoadTime = new Date(System.currentTimeMillis() - 16 * 60000L);
        activity.loadBannerAd();
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void aPremiumUserGetsNoAdsAndSaveAndShareStillRun() throws Exception {
        StartApp.settle();
        ShadowLog.reset();
        PremiumManager.Companion.getInstance().setPremium(true);
        // A premium user's start: a new process, so no AdManager yet.
        AdManager.instance = null;
        ScannerApplication app = ScannerApplication.getInstance();
        new ConfigLoader(app).load(new ConfigCallback(app));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        MainActivity activity = controller.get();
        AdManager ads = AdManager.instance;
        assertNull(ads.interstitialAd);
        assertTrue(ads.callbacks.isEmpty());

        for (int i = 0; i < 11; i++) {
            ads.countAndShow(activity, null);
        }
        Action save = new Action();
        ads.showInterstitial(activity, true, save);
        Action share = new Action();
        ads.showInterstitial(activity, false, share);
        assertEquals(List.of("dismissed"), save.calls);
        assertEquals(List.of("dismissed"), share.calls);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();
        LinearLayout container = new LinearLayout(activity);
        activity.setBannerContainer(container);
        activity.loadBannerAd();
        StartApp.settle();
        assertEquals(0, container.getChildCount());
        assertNull(ads.interstitialAd);
        assertEquals(0, logged("zz_loaded_full_ads") + logged("zz_show_full_ads") + logged("zz_show_app_open_ads"));
        assertFalse(AppOpenManager.isAdShowing);
    }
}
