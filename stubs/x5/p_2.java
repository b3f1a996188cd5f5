package x5;

import com.google.android.gms.tasks.Task;

/** Play services' TelemetryLoggingClient under its R8 name: d logs one batch of telemetry. */
public interface p_2 {
    Task<Void> d(o_2 telemetryData);
}
