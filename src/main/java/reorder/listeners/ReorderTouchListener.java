/*
 * Watches touches on a view of ReorderActivity. When a finger lifts after pages have been moved,
 * it refreshes the whole list and records an analytics event. It reads and clears the pagesMoved
 * flag that ReorderCallback.onMove sets, so one event goes out per lift that follows one or more
 * swaps rather than one per swap.
 */
package reorder.listeners;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.reorder.ReorderActivity;

import adapter.PageReorderAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ReorderTouchListener implements View.OnTouchListener {
    public final ReorderActivity activity;

    public ReorderTouchListener(ReorderActivity reorderActivity) {
        this.activity = reorderActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReorderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Runs once, when the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            PageReorderAdapter pageReorderAdapter = activity.reorderAdapter;
            if (pageReorderAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reorderAdapter");
                throw null;
            }
            if (pageReorderAdapter.pagesMoved) {
                // Clearing the flag first means later lifts with no new moves do nothing.
                pageReorderAdapter.pagesMoved = false;
                // Rebinds every item once after the drag instead of on each swap.
                pageReorderAdapter.notifyDataSetChanged();
                Intrinsics.checkNotNullParameter("zz_moved_reorder", "eventName");
                // Event names are cut to at most 40 characters; this name is 16 long, so it stays
                // whole.
                String eventName = "zz_moved_reorder".substring(0, Math.min(40, 16));
                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                // Throws if the application has not set up its analytics instance.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                // The event name is passed on with an empty Bundle.
                firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
