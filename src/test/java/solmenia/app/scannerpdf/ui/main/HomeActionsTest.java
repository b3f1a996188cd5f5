/*
 * Exercises the home screen: drawer items, restoring purchases and the premium state, the camera
 * and premium-feature buttons, the upgrade offer at launch, and swiping away a stored document.
 * Every screen comes from build, which records its controller so closeScreens can pause, stop and
 * destroy them all after each test. start also runs StartApp.settle and a second of looper time,
 * then drops any started intents, so later checks see only what the test itself caused.
 * tapDrawerItem opens the drawer, runs one menu item, lets the close slide finish and returns the
 * next started intent. ownYearlyAndRestore gives billing a yearly purchase and taps Restore.
 */
package solmenia.app.scannerpdf.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.scanner.ui.PremiumManager;
import data.DocumentRepository;
import launcher.AppTestRunner;
import launcher.StartApp;
import model.Page;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.upgrade.UpgradePremiumOptionsActivity;

@RunWith(AppTestRunner.class)
public class HomeActionsTest {
    /**
     * This suffix is shared by the market URI and the web store URL the tests compare against.
     */
    private static final String STORE_ID = "details?id=solmenia.app.scannerpdf";
    /**
     * The list keeps every controller built in a test, including repeated builds in one test, so
     * the teardown reaches all of them.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Stops the screens as leaving the app would, so the process lifecycle ends each test in the background. */
    @After
    public void closeScreens() {
        started.forEach(controller -> controller.pause().stop().destroy());
    }

    private MainActivity build() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * idleFor advances the main looper's clock, so work posted with a delay of up to millis also
     * runs.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A started home screen, billing answered, launch offer already run and its intent dropped. */
    private MainActivity start() throws InterruptedException {
        MainActivity activity = build();
        StartApp.settle();
        idle(1000);
        // Clearing here drops the intent for the upgrade offer that launch may start.
        app().clearNextStartedActivities();
        return activity;
    }

    private static Intent tapDrawerItem(MainActivity activity, int id) {
        // Opening the drawer without animation makes it open at once. performIdentifierAction then
        // runs the same handler as a tap on that item.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.binding.navView.getMenu().performIdentifierAction(id, 0);
        idle(1000);
        activity.binding.drawerLayout.computeScroll(); // what drawing would call: the close slide ends
        idle(0);
        // Every tapDrawerItem call therefore also checks that selecting an item closes the drawer.
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // This is null when the item started no activity.
        return app().getNextStartedActivity();
    }

    /**
     * Adds a yearly subscription purchase through the billing client, then taps Restore and
     * settles. After this, the premium checks in the tests see the purchase.
     */
    private static void ownYearlyAndRestore(MainActivity activity) throws Exception {
        ((b_2) activity.billingClientLifecycle.billingClient).own("subs",
                new Purchase("{\"productIds\":[\"sub.yearly.trial\"],\"purchaseState\":1}", ""));
        tapDrawerItem(activity, R.id.nav_restore);
        StartApp.settle();
    }

    @Test
    public void eachDrawerItemStartsItsIntentAndTheDrawerCloses() throws Exception {
        MainActivity activity = start();
        Intent rating = tapDrawerItem(activity, R.id.nav_rating);
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://" + STORE_ID, rating.getDataString());

        Intent send = tapDrawerItem(activity, R.id.nav_send);
        assertEquals(Intent.ACTION_CHOOSER, send.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String[] to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL);
        // Only the shape of the recipient list is checked: exactly one entry containing an @.
        assertTrue("a recipient address", to != null && to.length == 1 && to[0].contains("@"));

        Intent share = tapDrawerItem(activity, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + STORE_ID));

        Intent upgrade = tapDrawerItem(activity, R.id.nav_upgrade);
        assertEquals(UpgradePremiumOptionsActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    @Test
    public void withoutStoreOrMailAppRatingOpensTheWebPageAndSendToasts() throws Exception {
        MainActivity activity = start();
        // With checkActivities(true), Robolectric starts only intents that resolve. The web store
        // page is registered next, while the market and mail intents are not. Rating therefore
        // falls back to the web URL, and Send starts nothing and shows a toast.
        app().checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://play.google.com/store/apps/" + STORE_ID));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        assertEquals(web.getDataString(), tapDrawerItem(activity, R.id.nav_rating).getDataString());
        // A null result means the Send item started no activity at all.
        assertNull(tapDrawerItem(activity, R.id.nav_send));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreFollowsBillingAndPremiumHidesTheUpgradeItemsAndEmptiesTheAds() throws Exception {
        MainActivity activity = start();
        // Restoring with nothing owned leaves the user non-premium, the upgrade items visible and
        // a banner ad in place.
        tapDrawerItem(activity, R.id.nav_restore);
        StartApp.settle();
        assertFalse(PremiumManager.companion.getInstance().isPremium());
        assertTrue(activity.upgradeMenuItem.isVisible() && activity.upgradeNavItem.isVisible());
        assertTrue(activity.getBannerContainer().getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        ownYearlyAndRestore(activity);
        assertTrue(PremiumManager.companion.getInstance().isPremium());
        assertFalse(activity.upgradeMenuItem.isVisible() || activity.upgradeNavItem.isVisible());
        // Once premium, the banner container is emptied rather than only hidden.
        assertEquals(0, activity.getBannerContainer().getChildCount());
    }

    @Test
    public void cameraStartsTheCameraAndThePremiumFeatureNeedsPremium() throws Exception {
        MainActivity activity = start();
        activity.binding.cameraButton.performClick();
        // The camera button starts CameraActivity whether or not the user is premium.
        assertEquals("solmenia.app.scannerpdf.ui.camera.CameraActivity", app().getNextStartedActivity().getComponent().getClassName());

        activity.binding.premiumFeatureButton.performClick();
        Intent offer = app().getNextStartedActivity();
        assertEquals(UpgradePremiumOptionsActivity.class.getName(), offer.getComponent().getClassName());
        // An OK result from the offer while still not premium neither unlocks the feature nor
        // starts anything.
        shadowOf(activity).receiveResult(offer, Activity.RESULT_OK, null);
        assertFalse(activity.premiumFeatureUnlocked);
        assertNull(app().getNextStartedActivity());

        activity.binding.premiumFeatureButton.performClick();
        offer = app().getNextStartedActivity();
        // This time the purchase is owned before the offer's result arrives, so the same OK result
        // unlocks the feature and opens the picker.
        ownYearlyAndRestore(activity);
        shadowOf(activity).receiveResult(offer, Activity.RESULT_OK, null);
        assertTrue(activity.premiumFeatureUnlocked);
        assertEquals(Intent.ACTION_PICK, app().getNextStartedActivity().getAction());

        // Once unlocked, the button goes straight to the picker with no offer in between.
        activity.binding.premiumFeatureButton.performClick();
        assertEquals(Intent.ACTION_PICK, app().getNextStartedActivity().getAction());
    }

    @Test
    public void theUpgradeOfferShowsAtLaunchUnlessPremiumOrAnAppOpenAdShows() throws Exception {
        // A plain launch of a non-premium user starts the upgrade offer after about a second.
        build();
        StartApp.settle();
        idle(1000);
        assertEquals(UpgradePremiumOptionsActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());

        // While an app-open ad is flagged as showing, the launch offer is skipped. The flag is
        // reset below so the next case checks premium alone.
        ScannerApplication.getInstance().appOpenAdShowing = true;
        build();
        idle(1000);
        assertNull(app().getNextStartedActivity());

        ScannerApplication.getInstance().appOpenAdShowing = false;
        PremiumManager.companion.getInstance().setPremium(true);
        build();
        idle(1000);
        assertNull(app().getNextStartedActivity());
    }

    /**
     * Synthesises a rightward swipe across the first row at its vertical centre. It sends a press
     * at x 5, then ten moves each a tenth of the list width further along at 10 ms steps, then a
     * release at the right edge at 110 ms. For a 400-wide list, the moves land at x 45, 85, up to
     * 405.
     */
    private static AlertDialog swipeFirstRow(RecyclerView list) {
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        }
        list.draw(new Canvas()); // the swipe helper moves the row as the list draws
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // The second of looper time lets the swipe finish and the delete dialog appear; the helper
        // returns that dialog.
        idle(1000);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void aSwipedRowIsDeletedWithItsFilesOnDeleteAndKeptOnCancel() throws Exception {
        // The document and its two files exist before start, so the home list loads one row backed
        // by real files.
        File original = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.jpg");
        File crop = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page-crop.jpg");
        Files.write(original.toPath(), new byte[]{1});
        Files.write(crop.toPath(), new byte[]{2});
        DocumentRepository repository = new DocumentRepository();
        repository.createDocument("Receipt", Arrays.asList(new Page(original.getPath(), crop.getPath(), null, null)));
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerview_documents);

        AlertDialog dialog = swipeFirstRow(list);
        assertEquals(activity.getString(R.string.delete_document_msg), shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so one of its two buttons must be pressed.
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button restores the row: it slides back to zero translation, and the
        // document and both files remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0f, list.getChildAt(0).getTranslationX(), 0f);
        assertEquals(1, repository.getAll().size());
        assertTrue(original.exists() && crop.exists());

        // The positive button deletes the document and both page files, and the empty-list text
        // appears.
        swipeFirstRow(list).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview_empty).getVisibility());
        assertEquals(0, repository.getAll().size());
        assertFalse(original.exists() || crop.exists());
    }
}
