package hashing;

/** R8's outlined hash step: (value's hash + hash so far) times the multiplier. */
public final class HashUtils {
    public static int addHashCode(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
