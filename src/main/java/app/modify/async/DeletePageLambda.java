/*
 * Deletes the page currently shown in ModifyActivity's pager and returns Unit. It first passes the
 * event name and an empty bundle to the application's analytics instance. When the view model
 * holds one page, it launches DeleteLastPageCoroutine. Otherwise it removes the current page from
 * the adapter, records that page's paths in the view model and lets AdManager count the action.
 */
package app.modify.async;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import adapter.ZoomPageAdapter;
import app.scanner.ui.AdManager;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;
import model.Page;

public final class DeletePageLambda extends Lambda implements Function0 {
    public final ModifyActivity activity;

    public DeletePageLambda(ModifyActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Event names are cut to at most 40 characters.
        String eventName = "zz_delete_page".substring(0, Math.min(40, 14));
        Bundle bundle = new Bundle();
        FirebaseAnalytics analytics = ScannerApplication.getInstance().firebaseAnalytics;
        analytics.a.b(null, eventName, bundle, false, true, null);
        // The size comes from the view model's list. With one page left, the work goes to
        // DeleteLastPageCoroutine, launched in the activity's lifecycle scope so it is cancelled
        // when the activity is destroyed.
        if (activity.getViewModel().getPages().size() == 1) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteLastPageCoroutine(activity, null));
        } else {
            ZoomPageAdapter pagerAdapter = activity.pagerAdapter;
            int currentItem = activity.binding.pager.getCurrentItem();
            // The page at the pager's current index is taken out of the adapter's own list. For
            // example, index 2 of 5 pages leaves 4, and the adapter is then told that one item
            // went at index 2.
            Page page = pagerAdapter.pages.remove(currentItem);
            pagerAdapter.notifyItemRangeRemoved(currentItem, 1);
            // The removed page's original, crop and any filtered paths are appended to the view
            // model's pagePaths.
            activity.getViewModel().addPagePaths(page);
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                adManager.countAndShow(activity, null);
            }
        }
        return Unit.INSTANCE;
    }
}
