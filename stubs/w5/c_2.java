package w5;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/** Play services' ConnectionCallbacks under its R8 name. */
public interface c_2 extends ConnectionCallbacks {
    static c_2 of(ConnectionCallbacks callbacks) {
        return callbacks instanceof c_2 ? (c_2) callbacks : new c_2() {
            @Override
            public void onConnected(Bundle hint) {
                callbacks.onConnected(hint);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                callbacks.onConnectionSuspended(cause);
            }
        };
    }
}
