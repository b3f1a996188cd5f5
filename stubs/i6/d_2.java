package i6;

/** Play services' base features under their R8 name: a is client telemetry, b the features the telemetry service offers. */
public final class d_2 {
    public static final u5.d_2 a = new u5.d_2("CLIENT_TELEMETRY", 1L);
    public static final u5.d_2[] b = {a};
}
