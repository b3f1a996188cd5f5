// Media extractor stand-in: where a stream can be seeked to.
package app.ads;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();
}
