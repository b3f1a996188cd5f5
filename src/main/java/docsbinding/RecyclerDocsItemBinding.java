/*
 * Holder for one document row's views, filled through the constructor with views the caller has
 * already found. It does no lookup and keeps each reference unchanged.
 */
package docsbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout recycler_docs_item (one row of the home screen's document list). */
public final class RecyclerDocsItemBinding {
    public final ConstraintLayout root;
    public final ImageView thumbnail;
    public final TextView count;
    public final TextView name;
    public final TextView time;

    public RecyclerDocsItemBinding(ConstraintLayout root, ImageView thumbnail, TextView count, TextView name, TextView time) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.count = count;
        this.name = name;
        this.time = time;
    }
}
