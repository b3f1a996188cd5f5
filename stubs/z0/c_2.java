package z0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** androidx.core.app.ActivityCompat under its R8 name: d is shouldShowRequestPermissionRationale. */
public final class c_2 {
    public static boolean d(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
