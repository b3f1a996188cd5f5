package review.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Confirm action of the "permission needed" dialog: opens the app's system settings, where a
 * permission refused for good can still be granted.
 */
public final class PermissionDialogAction extends Lambda implements Function0 {
    public final ReviewActivity activity;

    public PermissionDialogAction(ReviewActivity reviewActivity) {
        super(0);
        this.activity = reviewActivity;
    }

    @Override // Function0
    public Object invoke() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
