package k6;

import android.os.Bundle;

/** Firebase Analytics stand-in: sets a conditional user property, replacing one of the same origin and name. */
public class d1_2 implements Runnable {
    public final t1_2 measurement;
    public final Bundle property;

    public d1_2(t1_2 measurement, Bundle property) {
        this.measurement = measurement;
        this.property = new Bundle(property);
    }

    @Override
    public void run() {
        e1_2.remove(measurement, property.getString("name"), property.getString("origin"));
        measurement.conditionalUserProperties.add(property);
    }
}
