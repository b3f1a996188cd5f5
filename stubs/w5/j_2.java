package w5;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;

/** Play services' TaskApiCall under its R8 name; a_2 is its Builder, whose fields are private there. */
public final class j_2 {
    /** a is the remote call, b whether missing features are resolved, c the features; a() builds the real call. */
    public static final class a_2 {
        @SuppressWarnings("rawtypes")
        public RemoteCall a;
        public boolean b = true;
        public u5.d_2[] c;

        @SuppressWarnings({"unchecked", "rawtypes"})
        public TaskApiCall a() {
            TaskApiCall.Builder builder = TaskApiCall.builder().run(a).setAutoResolveMissingFeatures(b);
            return (c == null ? builder : builder.setFeatures(c)).build();
        }
    }
}
