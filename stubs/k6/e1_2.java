package k6;

import android.os.Bundle;

/** Firebase Analytics stand-in: clears a conditional user property, then logs the clear event if one is named. */
public class e1_2 implements Runnable {
    public final t1_2 measurement;
    public final String name;
    public final String clearEventName;
    public final Bundle clearEventParams;

    public e1_2(t1_2 measurement, String name, String clearEventName, Bundle clearEventParams) {
        this.measurement = measurement;
        this.name = name;
        this.clearEventName = clearEventName;
        this.clearEventParams = clearEventParams;
    }

    @Override
    public void run() {
        remove(measurement, name, null);
        if (clearEventName != null) {
            measurement.b("app", clearEventName, clearEventParams, true, true, null);
        }
    }

    /** Removes the held properties named name (of origin origin, any if null). */
    static void remove(t1_2 measurement, String name, String origin) {
        for (Bundle held : measurement.conditionalUserProperties) {
            if (String.valueOf(name).equals(held.getString("name")) && (origin == null || origin.equals(held.getString("origin")))) {
                measurement.conditionalUserProperties.remove(held);
            }
        }
    }
}
