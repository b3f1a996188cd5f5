// CameraX stand-in (device): ImageProxy under its renamed name.
package androidx.camera.core;

public interface n_2 extends ImageProxy {
}
