/*
 * Reacts to results for the camera screen: the camera-permission outcome and value changes for the
 * thumbnail path, the page count and the loading flag, with the observer branch chosen by an
 * integer set at construction. A granted permission starts the camera. Observer updates redraw the
 * thumbnail through Glide and ImageTarget, switch between the page counter and the empty view, and
 * show or hide the progress bar that CameraClickListener checks before capture, page details and
 * gallery.
 */
package camera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import databinding.ActivityCameraBinding;

import kotlin.jvm.internal.Intrinsics;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.scanner.ui.DialogHelper;

public final class CameraResultCallback implements Observer, ActivityResultCallback {
    /**
     * Used only by onChanged: 0 expects a String path, 1 an Integer page count, and any other
     * value a Boolean loading flag.
     */
    public final int action;
    public final CameraActivity activity;

    @Override
    public void onActivityResult(Object obj) {
        CameraActivity activity = this.activity;
        Boolean isGranted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
        // The permission outcome ignores action; a granted permission goes straight to
        // startCamera.
        if (isGranted.booleanValue()) {
            activity.startCamera();
            return;
        }
        // A dialog is shown only when shouldShowRequestPermissionRationale returns false; when it
        // returns true, a denial does nothing here.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            String title = activity.getString(R.string.permission_needed);
            String message = activity.getString(R.string.message_permission_authorize);
            String positiveText = activity.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.ok)");
            String negativeText = activity.getString(R.string.cancel);
            DialogHelper.showDialog(dialogHelper, activity, title, message, positiveText, negativeText, false, new PermissionDialogAction(activity), null, 160);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                CameraActivity activity = this.activity;
                String path = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RequestManager requests = com.bumptech.glide.Glide.with(activity);
                Objects.requireNonNull(requests);
                // Loads the path as a Bitmap scaled to fit 200 by 200 pixels, with Glide's ALL
                // disk cache strategy keeping both the source and the resized result.
                RequestBuilder<Bitmap> request = requests.asBitmap().load(path).override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL);
                // ImageTarget puts the decoded bitmap into the activity's thumbnail view.
                request.into(new ImageTarget(activity));
                return;
            }
            case 1: {
                CameraActivity activity = this.activity;
                Integer totalPage = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The count text is set before the null check on totalPage below.
                binding.textPageCount.setText(String.valueOf(totalPage));
                ActivityCameraBinding countBinding = activity.binding;
                if (countBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RelativeLayout relativeLayout = countBinding.layoutPageCount;
                Intrinsics.checkNotNullExpressionValue(totalPage, "totalPage");
                // Exactly one of the counter layout and the empty view is visible: for example 0
                // hides the counter and shows viewNoPages, and 2 does the reverse.
                relativeLayout.setVisibility(totalPage.intValue() > 0 ? View.VISIBLE : View.GONE);
                ActivityCameraBinding emptyBinding = activity.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                emptyBinding.viewNoPages.setVisibility(totalPage.intValue() <= 0 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                CameraActivity activity = this.activity;
                Boolean loading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // While this is VISIBLE, the capture, page-details and gallery clicks in
                // CameraClickListener do nothing.
                progressBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    /**
     * Both the permission callback and the observer branches use this activity.
     */
    public CameraResultCallback(CameraActivity cameraActivity, int action) {
        this.action = action;
        this.activity = cameraActivity;
    }
}
