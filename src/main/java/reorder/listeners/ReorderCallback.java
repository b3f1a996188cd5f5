/*
 * Lets the user drag pages in ReorderActivity's list in any direction and keeps the adapter's
 * pages list in step with each move. Each onMove swaps two positions and sets pagesMoved on the
 * adapter, and ReorderTouchListener checks that flag when the finger lifts. No swipe directions
 * are enabled, so onSwiped has nothing to do.
 */
package reorder.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.scannerpdf.ui.reorder.ReorderActivity;

import adapter.PageReorderAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final ReorderActivity activity;

    public ReorderCallback(ReorderActivity reorderActivity) {
        this.activity = reorderActivity;
    }

    @Override // ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Only drag flags are set, allowing up, down, start and end, and no swipe directions.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override // ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Throws if the activity has not yet set its adapter.
        PageReorderAdapter pageReorderAdapter = this.activity.reorderAdapter;
        if (pageReorderAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reorderAdapter");
            throw null;
        }
        pageReorderAdapter.pagesMoved = true;
        // Each call swaps only these two positions, so a drag across several pages is carried out
        // by repeated calls; 0 to 1 and then 1 to 2 moves the page from 0 to 2.
        Collections.swap(pageReorderAdapter.pages, from, to);
        pageReorderAdapter.notifyItemMoved(from, to);
        // Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override // ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
