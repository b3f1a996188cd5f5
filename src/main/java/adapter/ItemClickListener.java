/*
 * Forwards a row click to the adapter's onItemClick with the holder's binding-adapter position,
 * read when the click happens so it reflects items that have since moved.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final DocumentAdapter adapter;
    public final DocumentAdapter.DocumentViewHolder holder;

    @Override
    public final void onClick(View view) {
        DocumentAdapter this$0 = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
        // bound, and that value reaches the callback unchanged.
        this$0.onItemClick.invoke(holder.getBindingAdapterPosition());
    }

    public ItemClickListener(DocumentAdapter adapter, DocumentAdapter.DocumentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
