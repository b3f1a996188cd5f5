// CameraX stand-in (device): what a camera is bound to (preview, analysis, capture).
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to; null while unbound. */
    StandInCamera camera;

    /** Called when the bound camera starts (or when bound to a started one). */
    void onStarted() {
    }

    boolean isRunning() {
        return camera != null && camera.started;
    }
}
