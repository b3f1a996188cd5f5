package k6;

import android.os.SystemClock;

/** Firebase Analytics stand-in: starts timing an ad unit's exposure. */
public class h1_2 implements Runnable {
    public final t1_2 measurement;
    public final String adUnitId;

    public h1_2(t1_2 measurement, String adUnitId) {
        this.measurement = measurement;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        measurement.adExposureStarts.put(adUnitId, SystemClock.elapsedRealtime());
    }
}
