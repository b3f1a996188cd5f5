/*
 * Looks up each child of the camera screen's root once by id, so the screen reads fields instead
 * of calling findViewById again. All fields are final and set only in the constructor. A view
 * missing from the layout leaves its field null, and a root that is not a RelativeLayout fails in
 * the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanSurfaceView;

/** The views of layout activity_camera that the camera screen reads. */
public final class ActivityCameraBinding {
    public final RelativeLayout rootView;
    public final ScanSurfaceView scanSurfaceView;
    public final ProgressBar progressBar;
    public final TextView textHint;
    public final TextView textPageCount;
    public final RelativeLayout layoutPageCount;
    public final View viewNoPages;
    public final ImageView imageThumbnail;
    public final Button buttonCapture;
    public final Button buttonClose;
    public final Button buttonAutoScan;
    public final Button buttonGrid;
    public final Button buttonFlash;
    public final Button buttonGallery;

    private ActivityCameraBinding(View root) {
        rootView = (RelativeLayout) root;
        // findViewById searches the whole subtree under root; if an id appears twice, the first
        // match found is taken.
        scanSurfaceView = root.findViewById(R.id.scanSurfaceView);
        progressBar = root.findViewById(R.id.progressBar);
        textHint = root.findViewById(R.id.textHint);
        textPageCount = root.findViewById(R.id.textPageCount);
        layoutPageCount = root.findViewById(R.id.layoutPageCount);
        viewNoPages = root.findViewById(R.id.viewNoPages);
        imageThumbnail = root.findViewById(R.id.imageThumbnail);
        buttonCapture = root.findViewById(R.id.buttonCapture);
        buttonClose = root.findViewById(R.id.buttonClose);
        buttonAutoScan = root.findViewById(R.id.buttonAutoScan);
        buttonGrid = root.findViewById(R.id.buttonGrid);
        buttonFlash = root.findViewById(R.id.buttonFlash);
        buttonGallery = root.findViewById(R.id.buttonGallery);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add rootView to the
        // window itself.
        return bind(inflater.inflate(R.layout.activity_camera, null, false));
    }

    public static ActivityCameraBinding bind(View root) {
        return new ActivityCameraBinding(root);
    }
}
