/*
 * Plain holder of the share dialog's views. Unlike the other bindings it looks nothing up itself,
 * so whoever builds it must pass views already found, and a null passed in stays null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_share_dialog: the file type choice and the grid of targets. */
public final class ShareDialogBinding {
    public final LinearLayout root;
    public final RadioGroup radioGroup;
    public final RadioButton radioJpg;
    public final RadioButton radioPdf;
    public final RecyclerView recyclerView;

    public ShareDialogBinding(LinearLayout root, RadioGroup radioGroup, RadioButton radioJpg, RadioButton radioPdf, RecyclerView recyclerView) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.radioJpg = radioJpg;
        this.radioPdf = radioPdf;
        this.recyclerView = recyclerView;
    }
}
