package r5;

import com.google.android.gms.common.Feature;

/** The AppSet library's features under their R8 name: a is the app set id feature. */
public final class g_2 {
    public static final Feature a = com.google.android.gms.appset.zze.zza;
}
