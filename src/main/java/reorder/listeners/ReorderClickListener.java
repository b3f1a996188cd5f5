/*
 * Handles clicks on the reorder screen in two ways chosen by kind: one closes the screen with
 * RESULT_CANCELED, the other returns the activity's pages list to the caller with RESULT_OK. Both
 * finish the activity after setting the result.
 */
package reorder.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import solmenia.app.scannerpdf.ui.reorder.ReorderActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.Page;

public final class ReorderClickListener implements View.OnClickListener {

    // 0 cancels the reorder screen, any other value returns the reordered pages
    public final int kind;
    public final ReorderActivity activity;

    public ReorderClickListener(ReorderActivity reorderActivity, int kind) {
        this.kind = kind;
        this.activity = reorderActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No Intent is attached, so the caller receives no data on cancel.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            default: {
                ReorderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent();
                ArrayList<Page> list = activity.pages;
                // Throws if pages was never set instead of returning an empty result.
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pages");
                    throw null;
                }
                // The caller reads the list back under the "pages" extra; Page is Parcelable, as
                // putParcelableArrayListExtra requires.
                intent.putParcelableArrayListExtra("pages", list);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        }
    }
}
