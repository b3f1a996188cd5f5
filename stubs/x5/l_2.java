package x5;

/** Play services' Objects under its R8 name: a is equal. */
public final class l_2 {
    public static boolean a(Object first, Object second) {
        return com.google.android.gms.common.internal.Objects.equal(first, second);
    }
}
