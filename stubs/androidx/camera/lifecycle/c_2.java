// CameraX stand-in (device): ProcessCameraProvider under its renamed name; a is bindToLifecycle.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

public final class c_2 extends ProcessCameraProvider {
    c_2() {
    }

    public Camera a(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return bindToLifecycle(owner, selector, useCases);
    }
}
