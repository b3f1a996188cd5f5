package android.support.v4.media;

/** R8's outlined string builder start: a StringBuilder holding the given text. */
public final class a_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
