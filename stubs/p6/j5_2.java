package p6;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Firebase Analytics stand-in: the measurement API under its R8 name. a new event id, b most user properties,
 * d/g/c read, set and clear conditional user properties, e user properties, n/h current screen name and class,
 * S/A begin and end an ad unit's exposure, j log an event, f the GMP app id, i the app instance id.
 */
public interface j5_2 {
    long a();

    int b(String origin);

    List d(String origin, String namePrefix);

    String n();

    String h();

    Map e(String origin, String namePrefix, boolean includeInternal);

    void S(String adUnitId);

    void c(String name, String clearEventName, Bundle clearEventParams);

    void g(Bundle conditionalUserProperty);

    void A(String adUnitId);

    void j(String origin, String name, Bundle params);

    String f();

    String i();
}
