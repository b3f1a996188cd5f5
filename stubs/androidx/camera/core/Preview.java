// CameraX stand-in (device): the preview; its surface provider is handed the camera's picture.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (isRunning()) {
            onStarted();
        }
    }

    @Override
    void onStarted() {
        if (surfaceProvider != null) {
            // Called at once here; CameraX posts it to the main thread.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(StandInCamera.previewPicture()));
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
