// Ads SDK stand-in: a kept hash (value) with the words it came from.
package app.ads;

public final class HashEntry {
    public final long value;
    public final String text;
    public final int wordCount;

    public HashEntry(long value, String text, int wordCount) {
        this.value = value;
        this.text = text;
        this.wordCount = wordCount;
    }
}
