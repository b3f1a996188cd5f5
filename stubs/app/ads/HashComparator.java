// Ads SDK stand-in: orders kept hashes largest first, so the head of a queue is the one to drop.
package app.ads;

import java.util.Comparator;

public final class HashComparator implements Comparator<HashEntry> {
    @Override
    public int compare(HashEntry first, HashEntry second) {
        return Long.compare(second.value, first.value);
    }
}
