package camera;

import kotlin.jvm.functions.Function0;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import la.n_2;

/**
 * Runs as the positive action of the discard dialog and closes the camera screen.
 */
public final class FinishActivityAction extends va.g_2 implements Function0 {
    public final CameraActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return n_2.a;
    }

    public FinishActivityAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }
}
