/*
 * Robolectric tests of application start-up, run through AppTestRunner. Each test builds
 * MainActivity with Robolectric and calls StartApp.settle before checking state. That state covers
 * the application singleton's analytics and background flag, premium product config, the premium
 * state reported by billing, and the home list filled from DocumentRepository. The last test
 * drives BillingClientLifecycle directly with purchases handed to its billing client.
 */
package solmenia.app.scannerpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.scanner.ui.PremiumManager;
import app.scanner.ui.PremiumProducts;
import data.DocumentRepository;
import launcher.AppTestRunner;
import launcher.StartApp;
import model.Page;
import solmenia.app.scannerpdf.billing.BillingClientLifecycle;
import solmenia.app.scannerpdf.ui.main.MainActivity;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpAnalyticsConfigAndUnpaidBillingAndFlagsBackground() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Settling after setup lets the work that start-up queues complete before anything is
        // asserted.
        StartApp.settle();
        ScannerApplication app = ScannerApplication.getInstance();
        assertNotNull(app.firebaseAnalytics);
        assertNotNull(PremiumProducts.companion.getInstance());
        // Every SKU the billing lifecycle queries must appear among the configured premium
        // products.
        assertTrue(PremiumProducts.INSTANCE.getConfig().products.keySet().containsAll(BillingClientLifecycle.SKU_LIST));
        PremiumManager premium = PremiumManager.Companion.getInstance();
        // loaded shows billing has answered; with no purchase owned, the user stays non-premium.
        assertTrue("billing answered", premium.loaded);
        assertFalse(premium.isPremium());

        assertFalse(app.inBackground);
        controller.pause().stop();
        // The background flag is false while the activity is resumed and is only expected true
        // after two seconds of main-looper time past stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(app.inBackground);
        controller.destroy();
    }

    @Test
    public void homeListsTheStoredDocumentsAfterARestartAndShowsTheEmptyStateWithout() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.textview_empty).getVisibility());
        assertEquals(0, ((RecyclerView) first.get().findViewById(R.id.recyclerview_documents)).getAdapter().getItemCount());
        // The first activity is torn down before documents exist, so the second launch must read
        // them back from storage.
        first.pause().stop().destroy();

        DocumentRepository repository = new DocumentRepository();
        // One page for Receipt and two for Contract give the expected rows "Receipt 1 ..." and
        // "Contract 2 ...", the count column being the page count.
        repository.createDocument("Receipt", new ArrayList<>(Arrays.asList(new Page("/x/r1.jpg", "/x/r1c.jpg", null, null))));
        repository.createDocument("Contract", new ArrayList<>(Arrays.asList(
                new Page("/x/c1.jpg", "/x/c1c.jpg", "/x/c1f.jpg", "magic"), new Page("/x/c2.jpg", "/x/c2c.jpg", null, null))));

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        MainActivity activity = second.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_documents);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.textview_empty).getVisibility());
        ArrayList<String> rows = new ArrayList<>();
        // Only rows laid out as children are read, and containsAll makes the check independent of
        // list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textview_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textview_count)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textview_time)).getText());
        }
        // The row list is the failure message, so a mismatch shows what was actually rendered.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Receipt 1 A few seconds ago", "Contract 2 A few seconds ago")));
        second.pause().stop().destroy();
    }

    @Test
    public void onlyAPurchasedPremiumProductMakesTheUserPremium() throws Exception {
        // Each row holds product type, purchase JSON and expected premium state: purchaseState 1
        // (purchased) on "sub.monthly" grants premium, while state 2 (pending) or an unknown
        // product "other" does not.
        String[][] owned = {
            {"subs", "{\"productIds\":[\"sub.monthly\"],\"purchaseState\":1}", "true"},
            {"inapp", "{\"productIds\":[\"onetime\"],\"purchaseState\":2}", "false"},
            {"inapp", "{\"productIds\":[\"other\"],\"purchaseState\":1}", "false"},
        };
        for (String[] purchase : owned) {
            // A fresh lifecycle per case, built with a null second argument, so purchases from
            // earlier rows are not carried over.
            BillingClientLifecycle billing = new BillingClientLifecycle(RuntimeEnvironment.getApplication(), null);
            ((b_2) billing.billingClient).own(purchase[0], new Purchase(purchase[1], ""));
            // onCreate starts the billing connection; idling the main looper lets its callbacks
            // update PremiumManager before the check.
            billing.onCreate(ProcessLifecycleOwner.get());
            shadowOf(Looper.getMainLooper()).idle();
            // The purchase JSON is the assertion message, naming the failing case.
            assertEquals(purchase[1], Boolean.parseBoolean(purchase[2]), PremiumManager.Companion.getInstance().isPremium());
        }
    }
}
