// CameraX stand-in (device): CameraSelector's back camera under its renamed holder.
package y;

import androidx.camera.core.CameraSelector;

public final class o_2 {
    public static final CameraSelector c = CameraSelector.DEFAULT_BACK_CAMERA;

    private o_2() {
    }
}
