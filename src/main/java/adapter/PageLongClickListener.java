/*
 * Plays long-press haptic feedback on a PageReorderAdapter row while leaving the long click
 * unconsumed.
 */
package adapter;

import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PageLongClickListener implements View.OnLongClickListener {
    public final PageReorderAdapter.PageReorderViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        PageReorderAdapter.PageReorderViewHolder this$0 = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.binding.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        // Returning false marks the long click as not handled, so the view's other long-press
        // handling can still run.
        return false;
    }

    public PageLongClickListener(PageReorderAdapter.PageReorderViewHolder pageReorderViewHolder) {
        this.holder = pageReorderViewHolder;
    }
}
