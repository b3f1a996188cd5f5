package x5;

import com.google.android.gms.common.internal.ClientSettings;

/** Play services' ClientSettings under its R8 name; final there, so this holds the real one. */
public final class c_2 {
    public final ClientSettings a;

    public c_2(ClientSettings settings) {
        this.a = settings;
    }
}
