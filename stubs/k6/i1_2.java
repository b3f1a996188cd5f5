package k6;

import android.os.Bundle;
import android.os.SystemClock;

/**
 * Firebase Analytics stand-in: built with an ad unit id, ends that unit's exposure and logs it ("ad_exposure" with
 * the unit and the time in ms); built with a receiver, answers the app instance id through it.
 */
public class i1_2 implements Runnable {
    public final t1_2 measurement;
    public final String adUnitId;
    public final o0_2 receiver;

    public i1_2(t1_2 measurement, String adUnitId) {
        this.measurement = measurement;
        this.adUnitId = adUnitId;
        this.receiver = null;
    }

    public i1_2(t1_2 measurement, o0_2 receiver) {
        this.measurement = measurement;
        this.adUnitId = null;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver != null) {
            receiver.a(measurement.appInstanceId);
            return;
        }
        Long startedAt = measurement.adExposureStarts.remove(adUnitId);
        if (startedAt != null) {
            Bundle params = new Bundle();
            params.putString("ad_unit_id", adUnitId);
            params.putLong("exposure_time", SystemClock.elapsedRealtime() - startedAt);
            measurement.b("am", "ad_exposure", params, false, true, null);
        }
    }
}
