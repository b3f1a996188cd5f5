package camera;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import kotlin.Unit;

/**
 * Runs as the positive action of the camera permission dialog and opens the app's settings, where
 * the permission can be granted.
 */
public final class PermissionDialogAction extends Lambda implements Function0 {
    public final CameraActivity activity;

    @Override
    public Object invoke() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public PermissionDialogAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }
}
