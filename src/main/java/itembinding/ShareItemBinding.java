package itembinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout fragment_share_dialog_item: one share target, its icon and its name. */
public final class ShareItemBinding {
    public final LinearLayout root;
    public final ImageView imageviewThumbnail;
    public final TextView textviewName;

    public ShareItemBinding(LinearLayout root, ImageView imageviewThumbnail, TextView textviewName) {
        this.root = root;
        this.imageviewThumbnail = imageviewThumbnail;
        this.textviewName = textviewName;
    }
}
