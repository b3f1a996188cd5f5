package reorderbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout recycler_reorder_item: one page card with its thumbnail and number. */
public final class RecyclerReorderItemBinding {
    public final CardView root;
    public final ImageView thumbnail;
    public final TextView count;

    public RecyclerReorderItemBinding(CardView root, ImageView thumbnail, TextView count) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.count = count;
    }
}
