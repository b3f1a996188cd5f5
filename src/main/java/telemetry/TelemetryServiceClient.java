/*
 * Tells its base class f_2 how to reach the client telemetry service: the action and descriptor
 * strings, the binder-to-proxy conversion, a feature array, and a Bundle carrying the options' api
 * value. The constructor passes 270 up, and the options are kept for s.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import w5.h_2;

import x5.f_2;
import x5.q_2;


public final class TelemetryServiceClient extends f_2 {

    public final q_2 telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, x5.c_2 settings, q_2 telemetryOptions, w5.c_2 callbacks, h_2 listener) {
        super(context, looper, 270, settings, callbacks, listener);
        this.telemetryOptions = telemetryOptions;
    }

    @Override // x5.f_2
    public final int g() {
        return 203390000;
    }

    @Override // x5.f_2
    public final IInterface o(IBinder iBinder) {
        TelemetryServiceProxy service;
        if (iBinder == null) {
            // A null binder yields null.
            service = null;
        } else {
            // A binder in the same process returns its own interface directly. Any other binder
            // gets wrapped in a new TelemetryServiceProxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

            if (localInterface instanceof TelemetryServiceProxy) {
                service = (TelemetryServiceProxy) localInterface;
            } else {
                service = new TelemetryServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override // x5.f_2
    public final u5.d_2[] r() {
        return i6.d_2.b;
    }

    @Override // x5.f_2
    public final Bundle s() {
        q_2 options = this.telemetryOptions;
        Objects.requireNonNull(options);
        Bundle bundle = new Bundle();
        String str = options.b;
        // The api key is added only when options.b is non-null; otherwise the bundle stays empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override // x5.f_2
    public final String v() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // x5.f_2
    public final String w() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // x5.f_2
    public final boolean x() {
        return true;
    }
}
