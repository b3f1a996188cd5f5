/*
 * Checks the premium upgrade screen: plan selection, purchase attempts through its billing
 * lifecycle, and closing. open() builds the activity, keeps its controller and waits on
 * StartApp.settle(). The @After hook then pauses, stops and destroys that controller, so every
 * test must call open(). Purchase outcomes are read from BillingClient log lines, toasts, started
 * activities and PremiumManager, not from a purchase result.
 */
package solmenia.app.scannerpdf.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.scanner.ui.PremiumManager;
import databinding.ActivityUpgradePremiumOptionsBinding;
import launcher.AppTestRunner;
import launcher.StartApp;
import solmenia.app.scannerpdf.R;

@RunWith(AppTestRunner.class)
public class UpgradeScreenTest {

    /**
     * Set only by open(). closeScreen() dereferences it, so a test that skips open() fails in
     * teardown.
     */
    private ActivityController<UpgradePremiumOptionsActivity> controller;

    /** Stops the screen as leaving the app would, so the process lifecycle ends each test in the background. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private UpgradePremiumOptionsActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(UpgradePremiumOptionsActivity.class).setup();
        // Waits for start-up work before returning. The continue test reads skuDetailsMap straight
        // after open().
        StartApp.settle();
        return controller.get();
    }

    @Test
    public void eachPlanTapHighlightsOnlyItsTileAndSelectsItsSku() throws Exception {
        UpgradePremiumOptionsActivity activity = open();
        ActivityUpgradePremiumOptionsBinding b = activity.binding;
        View[] tiles = {b.yearlyLayout, b.monthlyLayout, b.onetimeLayout};
        TextView[] texts = {b.yearlyText, b.monthlyText, b.onetimeText};
        String[] skus = {"sub.yearly.trial", "sub.monthly", "onetime"};
        int selected = ContextCompat.getColor(activity, R.color.iap_selected);
        // Taps monthly, then one-time, then yearly, so each tap must also undo the previous
        // highlight. For the tapped tile i the background is non-null and the text takes
        // iap_selected; every other tile has a null background and black text.
        for (int tapped : new int[]{1, 2, 0}) {
            tiles[tapped].performClick();
            assertEquals(skus[tapped], activity.selectedSku);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tapped, tiles[i].getBackground() != null);
                assertEquals(i == tapped ? selected : Color.BLACK, texts[i].getCurrentTextColor());
            }
        }
    }

    @Test
    public void continueReachesTheUnpaidStandInAndWithoutDetailsShowsTheConnectionToast() throws Exception {
        UpgradePremiumOptionsActivity activity = open();
        assertEquals("subs", activity.billingClientLifecycle.skuDetailsMap.get("sub.monthly").c());
        assertEquals("inapp", activity.billingClientLifecycle.skuDetailsMap.get("onetime").c());
        // Selects each plan in turn and presses continue, settling after each press so its billing
        // call and log line complete before the next.
        for (View tile : new View[]{activity.binding.yearlyLayout, activity.binding.monthlyLayout, activity.binding.onetimeLayout}) {
            tile.performClick();
            activity.binding.continueButton.performClick();
            StartApp.settle();
        }
        List<String> refusals = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            refusals.add(item.msg);
        }
        // Exact message equality counts one refusal per plan, 3 in all. Code 3 is BillingClient's
        // BILLING_UNAVAILABLE, and other BillingClient log lines are not counted.
        assertEquals(3, refusals.stream().filter("Unable to buy item, Error response code: 3"::equals).count());
        // A refused purchase leaves everything unchanged: no toast, no new screen, and the user is
        // not premium.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PremiumManager.companion.getInstance().isPremium());

        // With the details emptied, continue has nothing to buy and shows the connection toast.
        activity.billingClientLifecycle.skuDetailsMap.clear();
        activity.binding.continueButton.performClick();
        assertEquals(activity.getString(R.string.please_check_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeFinishesWithResultOk() throws Exception {
        UpgradePremiumOptionsActivity activity = open();
        // Closing reports RESULT_OK, not RESULT_CANCELED.
        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
