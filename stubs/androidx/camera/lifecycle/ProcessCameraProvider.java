// CameraX stand-in (device): binds use cases to the stand-in camera of a lifecycle owner.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

public class ProcessCameraProvider {
    private static c_2 instance;

    private final Map<LifecycleOwner, StandInCamera> cameras = new HashMap<>();

    ProcessCameraProvider() {
    }

    /**
     * The one provider, at once where CameraX gives a future of it; it is the renamed subclass, so
     * both names reach it.
     */
    public static ProcessCameraProvider getInstance(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        StandInCamera camera = cameras.get(owner);
        if (camera == null) {
            camera = new StandInCamera(owner, () -> cameras.remove(owner));
            cameras.put(owner, camera);
        }
        camera.bind(useCases);
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (StandInCamera camera : cameras.values()) {
            camera.unbind(useCases);
        }
    }

    public void unbindAll() {
        for (StandInCamera camera : cameras.values()) {
            camera.unbindAll();
        }
    }
}
