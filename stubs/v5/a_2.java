package v5;

import com.google.android.gms.common.api.Api;

/** Play services' Api under its R8 name; final there, so this holds the real one (a). d_2 is ApiOptions, g_2 ClientKey. */
public final class a_2<O extends Api.ApiOptions> {
    public final Api<O> a;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public a_2(String name, Api.AbstractClientBuilder builder, g_2 key) {
        this.a = new Api<>(name, builder, key.a);
    }

    public interface d_2 extends Api.ApiOptions {
    }

    /** ClientKey, final in the library: holds the real key. */
    public static final class g_2 {
        @SuppressWarnings("rawtypes")
        public final Api.ClientKey a = new Api.ClientKey<>();
    }
}
