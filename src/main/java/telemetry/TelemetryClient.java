/*
 * Registers a static API object under the name ClientTelemetry.API with a TelemetryClientBuilder
 * and a fresh key. Its d method sends telemetry data and returns a Task.
 */
package telemetry;

import android.content.Context;

import w5.j_2;

import x5.o_2;
import x5.p_2;
import x5.q_2;

public final class TelemetryClient extends v5.c_2<q_2> implements p_2 {
    public static final v5.a_2<q_2> API;

    static {
        v5.a_2.g_2 clientKey = new v5.a_2.g_2();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new v5.a_2<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, q_2 options) {
        super(context, API, options, v5.c_2.a_2.b);
    }

    @Override // x5.p_2
    public final com.google.android.gms.tasks.Task<Void> d(o_2 telemetryData) {
        j_2.a_2 builder = new j_2.a_2();

        builder.c = new u5.d_2[]{i6.d_2.a};
        builder.b = false;
        // The data is wrapped in f9.d_2, and the built object is passed to c along with 2.
        builder.a = new f9.d_2(telemetryData);
        return c(2, builder.a());
    }
}
