package f9;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import telemetry.TelemetryServiceClient;
import telemetry.TelemetryServiceProxy;

/** The client telemetry remote call: sends one batch to the connected telemetry service, then completes the task. */
public final class d_2 implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {
    public final x5.o_2 telemetryData;

    public d_2(x5.o_2 telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public void accept(TelemetryServiceClient client, TaskCompletionSource<Void> result) throws RemoteException {
        ((TelemetryServiceProxy) client.getService()).log(telemetryData);
        result.setResult(null);
    }
}
