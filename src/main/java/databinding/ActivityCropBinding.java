package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.crop.CropView;

/** View binding of layout activity_crop: the picture, the crop outline over it and the toolbar buttons. */
public final class ActivityCropBinding {
    public final LinearLayout root;
    public final FrameLayout holder;
    public final ImageView imageView;
    public final CropView cropView;
    /** In the order of CropToolbarClickListener's actions: auto-detect, full image, rotate left, rotate right, cancel, confirm. */
    public final Button[] toolbarButtons;

    private ActivityCropBinding(LinearLayout root) {
        this.root = root;
        this.holder = root.findViewById(R.id.crop_holder);
        this.imageView = root.findViewById(R.id.imageview_crop);
        this.cropView = root.findViewById(R.id.crop_view);
        this.toolbarButtons = new Button[] {
                root.findViewById(R.id.button_auto_detect), root.findViewById(R.id.button_full_image),
                root.findViewById(R.id.button_rotate_left), root.findViewById(R.id.button_rotate_right),
                root.findViewById(R.id.button_crop_cancel), root.findViewById(R.id.button_crop_done)};
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        return new ActivityCropBinding((LinearLayout) inflater.inflate(R.layout.activity_crop, null, false));
    }
}
