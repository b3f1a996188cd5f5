package util;

/** kotlin.jvm.internal.Intrinsics.stringPlus under another name. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}
