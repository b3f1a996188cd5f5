/*
 * Play services' API machinery calls buildClient when it needs a client for the API. Context,
 * looper and options pass straight through, while the settings and both connection listeners are
 * wrapped before they are handed to the client.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import x5.q_2;

/** Builds the telemetry service client for TelemetryClient.API. */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<TelemetryServiceClient, q_2> {
    @Override
    public TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings settings, q_2 options,
                                              ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new TelemetryServiceClient(context, looper, new x5.c_2(settings), options, w5.c_2.of(callbacks), w5.h_2.of(listener));
    }
}
