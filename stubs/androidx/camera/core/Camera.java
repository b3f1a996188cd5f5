// CameraX stand-in (device): a camera that use cases are bound to (StandInCamera is the only one).
package androidx.camera.core;

public interface Camera {
}
