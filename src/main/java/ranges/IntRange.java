/*
 * A closed integer range from first to last with step 1, empty whenever first is greater than
 * last.
 */
package ranges;

public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0);
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, so 5..1 equals 1..0.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1 to stay consistent with equals; otherwise 3..5 gives
            // 3*31+5 = 98.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // ranges.IntProgression
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the bounds as stored, so an empty range shows as, for example, 1..0.
        StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        return sb.toString();
    }
}
