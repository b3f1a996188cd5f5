/*
 * Factory that the Play services API machinery calls to create the AppSet service client. It
 * passes the context, looper, client settings and both connection listeners straight to
 * AppSetServiceClient.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** Builds the AppSet service connection for AppSetClient.API. */
public final class AppSetClientBuilder extends Api.AbstractClientBuilder<AppSetServiceClient, Api.ApiOptions.NoOptions> {
    @Override
    public AppSetServiceClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                           ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The NoOptions argument carries nothing, so it is not passed on.
        return new AppSetServiceClient(context, looper, settings, callbacks, listener);
    }
}
