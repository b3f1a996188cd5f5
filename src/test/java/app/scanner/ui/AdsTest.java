/*
 * Exercises AdManager through the app's real activities. It covers startup loading of an
 * interstitial and native ads, the counter that shows an interstitial on every eleventh counted
 * action, ad-gated save and share, the 30-second gap between full-screen ads, show failures, the
 * five-minute retry after a failed load, app-open ads on returning to the foreground, banner reuse
 * with a 15-minute refresh, and a premium user who gets none of these. Checks read
 * AdManager.instance's fields and count analytics events in the log. StartApp.settle follows each
 * step that posts work, so ads finish showing and reloading before the next assertion.
 */
package app.scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import data.DocumentRepository;
import launcher.AppTestRunner;
import launcher.StartApp;
import model.Document;
import model.Page;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.helpers.AppOpenManager;
import solmenia.app.scannerpdf.ui.main.MainActivity;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

/** The app's ads on the Mobile Ads stand-in, for a user who is not premium and for a premium one. */
@RunWith(AppTestRunner.class)
public class AdsTest {

    @After
    public void loadsSucceedAgain() {
        // failLoads is static and outlives a test, so it is cleared after each one. Otherwise the
        // following tests would start with every ad load failing.
        LoadAdError.failLoads = false;
    }

    /** How many times the app logged the analytics event (the stand-in logs each one). */
    private static int logged(String event) {
        int count = 0;
        // Only the "FA" tag is scanned. The trailing comma in the match means an event whose name
        // merely starts with another's is not counted as that one.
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

    /** The review screen on a stored document, started and settled. */
    private static ActivityController<ReviewActivity> openReview() throws InterruptedException {
        Document document = new DocumentRepository().createDocument("Report", List.of(new Page("/none/o.jpg", "/none/c.jpg", null, null)));
        Intent intent = new Intent(ScannerApplication.getInstance(), ReviewActivity.class).putExtra("document", document);
        // setup drives the activity through create, start and resume, and settle then lets the
        // posted ad work finish.
        ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class, intent).setup();
        StartApp.settle();
        return controller;
    }

    private static Fragment shareDialog(ReviewActivity review) {
        // Pending transactions run first, so a dialog committed by the click can be found by its
        // tag.
        review.getSupportFragmentManager().executePendingTransactions();
        return review.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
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
        // The manager holds the application, not an activity.
        assertSame(ScannerApplication.getInstance(), ads.context);
        assertNotNull(ads.interstitialAd);
        // The start logs one interstitial load and collects one native ad.
        assertEquals(1, logged("zz_loaded_full_ads"));
        assertEquals(1, ads.nativeAds.size());
    }

    @Test
    public void theEleventhCountedActionShowsTheInterstitialRestartsTheCountAndReloads() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        Action action = new Action();
        // Each of the first ten counted actions gets its callback at once, and no ad is shown.
        for (int i = 0; i < 10; i++) {
            ads.countAndShow(activity, action);
        }
        assertEquals(0, logged("zz_show_full_ads"));
        assertEquals("each call goes on at once", 10, action.calls.size());
        // The eleventh action shows the ad and resets showCount to 0. Its callback is held until
        // the ad closes, which settle brings about.
        ads.countAndShow(activity, action);
        assertEquals(1, logged("zz_show_full_ads"));
        assertEquals(0, ads.showCount);
        StartApp.settle();
        assertEquals("and the eleventh after the ad", 11, action.calls.size());
        // Two loads are logged: the one at start and the one after the ad was dismissed.
        assertEquals("shown, dismissed, loaded again", 2, logged("zz_loaded_full_ads"));
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void saveAndShareRunAfterTheAdAndAtOnceWhenNoAdIsLoaded() throws Exception {
        ReviewActivity review = openReview().get();
        AdManager ads = AdManager.instance;
        review.findViewById(R.id.layout_share).performClick();
        // With an ad loaded, share waits; its dialog appears only after settle closes the ad.
        assertNull("not before the ad is closed", shareDialog(review));
        assertEquals(1, logged("zz_show_full_ads"));
        StartApp.settle();
        ((DialogFragment) shareDialog(review)).dismissNow();
        Action save = new Action();
        // A forced show with a loaded ad calls back nothing until the ad is dismissed.
        ads.showInterstitial(review, true, save);
        assertTrue(save.calls.isEmpty());
        StartApp.settle();
        assertEquals(List.of("dismissed"), save.calls);
        assertEquals(2, logged("zz_show_full_ads"));

        // With loads failing and no ad held, share opens at once and save hears "not shown". No
        // second show is logged.
        LoadAdError.failLoads = true;
        ads.interstitialAd = null;
        review.findViewById(R.id.layout_share).performClick();
        assertNotNull("at once", shareDialog(review));
        save = new Action();
        ads.showInterstitial(review, true, save);
        assertEquals(List.of("not shown"), save.calls);
        assertEquals(2, logged("zz_show_full_ads"));
    }

    @Test
    public void aNonForcedInterstitialWaitsThirtySecondsAfterTheLastOne() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        ads.showInterstitial(activity, false, null);
        StartApp.settle();
        // One second after the last show, a non-forced call shows nothing but still reports
        // "dismissed", so the caller goes on.
        ads.lastShownTime = System.currentTimeMillis() - 1000L;
        Action second = new Action();
        ads.showInterstitial(activity, false, second);
        assertEquals(List.of("dismissed"), second.calls);
        assertEquals(1, logged("zz_show_full_ads"));
        // At 30 seconds the gap has passed and the ad shows; the show is logged even before
        // settle.
        ads.lastShownTime = System.currentTimeMillis() - 30000L;
        ads.showInterstitial(activity, false, null);
        assertEquals(2, logged("zz_show_full_ads"));
    }

    @Test
    public void anInterstitialThatFailsToShowLetsTheCallerGoOnAndIsReplaced() throws Exception {
        MainActivity activity = startMain();
        AdManager ads = AdManager.instance;
        // Replaces the loaded ad: b keeps the callback passed to it, and d answers at once through
        // that callback with a show error.
        ads.interstitialAd = new k5.a_2() {
            private b5.j_2 callback;

            @Override
            public void b(b5.j_2 callback) {
                this.callback = callback;
            }

            @Override
            public void d(android.app.Activity activity) {
                callback.b(new b5.a_2(1, "Ad failed to show."));
            }
        };
        Action save = new Action();
        ads.showInterstitial(activity, true, save);
        // The failure reaches the caller as "not shown" without waiting, and settle lets the
        // manager load a replacement.
        assertEquals(List.of("not shown"), save.calls);
        StartApp.settle();
        assertEquals("loaded again", 2, logged("zz_loaded_full_ads"));
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedFiveMinutesLater() throws Exception {
        // The startup load fails, leaving no ad and not loading, so only the timed retry can bring
        // the next ad.
        LoadAdError.failLoads = true;
        startMain();
        AdManager ads = AdManager.instance;
        assertNull(ads.interstitialAd);
        assertFalse(ads.loadingInterstitial);
        LoadAdError.failLoads = false;
        // Four minutes in, nothing has reloaded. One more minute passes the five-minute mark and
        // the retried load succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(ads.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void aForegroundReturnShowsTheAppOpenAdOnceAndReloadsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        // The first start shows no app-open ad; only returns to the foreground do.
        assertEquals("no ad at the first start", 0, logged("zz_show_app_open_ads"));
        ScannerApplication app = ScannerApplication.getInstance();
        for (int shows = 1; shows <= 2; shows++) {
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Each return comes after the 30 seconds that full-screen ads keep between them.
            AdManager.instance.lastShownTime -= 30000L;
            controller.restart().resume();
            assertEquals(shows, logged("zz_show_app_open_ads"));
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Tasks run one at a time, and the loop stops as soon as the ad is showing, so the
            // showing state can be checked before settle runs the dismissal. The idle check ends
            // the loop if nothing ever shows.
            while (!AppOpenManager.isAdShowing && !looper.isIdle()) {
                looper.runOneTask();
            }
            assertTrue("showing", AppOpenManager.isAdShowing && app.appOpenAdShowing);
            StartApp.settle();
            // After dismissal, both AppOpenManager's static flag and the application's flag are
            // cleared.
            assertFalse("dismissed", AppOpenManager.isAdShowing || app.appOpenAdShowing);
        }
    }

    @Test
    public void theReviewScreenShowsTheCachedBannerInItsContainerAndAFreshOneAfterFifteenMinutes() throws Exception {
        ReviewActivity first = openReview().get();
        AdManager ads = AdManager.instance;
        // The banner is the first child of the ads container and the same view the manager caches.
        AdView banner = (AdView) first.binding.layoutAds.getChildAt(0);
        assertSame(ads.bannerView, banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // lastLoadTime was set within the last minute, by this screen's load.
        assertTrue(System.currentTimeMillis() - ads.lastLoadTime.getTime() < 60000L);

        ActivityController<ReviewActivity> second = openReview();
        // Opening a second review screen moves the cached banner, leaving the first screen's
        // container empty.
        assertEquals(0, first.binding.layoutAds.getChildCount());
        assertSame("reused", banner, second.get().binding.layoutAds.getChildAt(0));
        // Backdating the last load to 16 minutes ago passes the 15-minute limit. The next resume
        // then puts a new banner in place of the cached one.
        ads.lastLoadTime = new Date(System.currentTimeMillis() - 16 * 60000L);
        second.pause().resume();
        assertEquals(1, second.get().binding.layoutAds.getChildCount());
        assertNotSame(banner, second.get().binding.layoutAds.getChildAt(0));
    }

    @Test
    public void aPremiumUserGetsNoAdsAndSaveAndShareStillRun() throws Exception {
        StartApp.settle();
        // Clearing the log drops events from earlier starts, so the final count sees only the
        // premium run.
        ShadowLog.reset();
        PremiumManager.Companion.getInstance().setPremium(true);
        // A premium user's start: a new process, so no AdManager yet.
        AdManager.instance = null;
        ScannerApplication app = ScannerApplication.getInstance();
        // The config is reloaded with premium set before the screen opens. The manager found
        // afterwards holds no interstitial and no native ads.
        new ConfigLoader(app).load(new ConfigCallback(app));
        ActivityController<ReviewActivity> controller = openReview();
        ReviewActivity activity = controller.get();
        AdManager ads = AdManager.instance;
        assertNull(ads.interstitialAd);
        assertTrue(ads.nativeAds.isEmpty());

        // Eleven counted actions, enough to reach the show point, show nothing. A forced show
        // still reports "dismissed".
        for (int i = 0; i < 11; i++) {
            ads.countAndShow(activity, null);
        }
        Action save = new Action();
        ads.showInterstitial(activity, true, save);
        assertEquals(List.of("dismissed"), save.calls);
        activity.findViewById(R.id.layout_share).performClick();
        assertNotNull("share at once", shareDialog(activity));

        // A round trip to the background brings no app-open ad, no banner and no interstitial, and
        // all three analytics events stay at zero.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();
        StartApp.settle();
        assertEquals(0, activity.binding.layoutAds.getChildCount());
        assertNull(ads.interstitialAd);
        assertEquals(0, logged("zz_loaded_full_ads") + logged("zz_show_full_ads") + logged("zz_show_app_open_ads"));
        assertFalse(AppOpenManager.isAdShowing);
    }
}
