package e;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** The permission check under its R8 name: e is whether the permission is granted (ContextCompat.checkSelfPermission). */
public final class e_2 {
    public static boolean e(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
