// CameraX stand-in (device): still capture; a picture is taken only while bound to a started camera.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    ImageCapture() {
    }

    /** Hands the callback a JPEG image of the camera's picture, or an error when no camera runs. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (!isRunning()) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a started camera", null)));
            return;
        }
        ImageProxy image = StandInCamera.capture();
        executor.execute(() -> callback.onCaptureSuccess(image));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        /** The stand-in's picture is the same with or without flash. */
        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
