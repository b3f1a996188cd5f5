package y;

/** kotlin.jvm.internal.Intrinsics under its R8 name: each member hands on to the real one. */
public class c_2 {
    public static boolean a(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
    public static void c(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void d(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void e(Object value, String paramName) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName); }
    public static void m(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static boolean areEqual(Object first, Object second) { return a(first, second); }
    public static void checkNotNull(Object value) { c(value); }
    public static void checkNotNull(Object value, String message) { kotlin.jvm.internal.Intrinsics.checkNotNull(value, message); }
    public static void checkNotNullExpressionValue(Object value, String expression) { d(value, expression); }
    public static void checkNotNullParameter(Object value, String paramName) { e(value, paramName); }
    public static void throwUninitializedPropertyAccessException(String propertyName) { m(propertyName); }
    public static int compare(int first, int second) { return kotlin.jvm.internal.Intrinsics.compare(first, second); }
    public static String stringPlus(String first, Object second) { return kotlin.jvm.internal.Intrinsics.stringPlus(first, second); }
}
