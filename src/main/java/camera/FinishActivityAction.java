/*
 * Finishes the given camera activity when invoked, returning Unit as a no-argument Kotlin
 * function.
 */
package camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import kotlin.Unit;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final CameraActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(CameraActivity cameraActivity) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.activity = cameraActivity;
    }
}
