package e;

import android.content.Context;

import extensions.ContextExtensionsKt;

/** The permission check under its R8 name: e is whether the permission is granted (Context.hasPermission). */
public final class e_2 {
    public static boolean e(Context context, String permission) {
        return ContextExtensionsKt.hasPermission(context, permission);
    }
}
