/*
 * Receives bitmaps that Glide loads for the camera screen and shows them in the activity's
 * thumbnail view. The binding must already be set when a load completes, or onResourceReady
 * throws.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import databinding.ActivityCameraBinding;

import kotlin.jvm.internal.Intrinsics;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTarget extends CustomTarget<Bitmap> {
    public final CameraActivity activity;

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        ActivityCameraBinding binding = this.activity.binding;
        if (binding != null) {
            // Replaces whatever thumbnail was there before with the newly loaded bitmap.
            binding.imageThumbnail.setImageBitmap(bitmap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public ImageTarget(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {}
}
