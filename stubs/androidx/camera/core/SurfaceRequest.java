// CameraX stand-in (device): a preview's request; the stand-in hands over the picture itself
// (getFrame) instead of asking for a Surface to draw into.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

public final class SurfaceRequest {
    private final Bitmap frame;

    SurfaceRequest(Bitmap frame) {
        this.frame = frame;
    }

    public Size getResolution() {
        return new Size(frame.getWidth(), frame.getHeight());
    }

    public Bitmap getFrame() {
        return frame;
    }
}
