package x5;

import com.google.android.gms.common.api.Api;

/** Play services' TelemetryLoggingOptions under its R8 name (its constructor is package-private there): b is the api name. */
public final class q_2 implements Api.ApiOptions.Optional {
    public final String b;

    public q_2(String api) {
        this.b = api;
    }
}
