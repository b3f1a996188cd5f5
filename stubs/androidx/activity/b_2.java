package androidx.activity;

/** R8's outlined string builder step: appends two strings and returns the text. */
public final class b_2 {
    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
