package w5;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/** Play services' OnConnectionFailedListener under its R8 name. */
public interface h_2 extends OnConnectionFailedListener {
    static h_2 of(OnConnectionFailedListener listener) {
        return listener instanceof h_2 ? (h_2) listener : listener::onConnectionFailed;
    }
}
