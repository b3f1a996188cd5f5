package x5;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;

/** Play services' TelemetryData under its R8 name. */
public class o_2 extends TelemetryData {
    public o_2(int telemetryConfigVersion, List<MethodInvocation> methodInvocations) {
        super(telemetryConfigVersion, methodInvocations);
    }
}
