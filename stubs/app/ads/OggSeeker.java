// Media extractor stand-in: seeks within an Ogg stream.
package app.ads;

import java.io.IOException;

public interface OggSeeker {
    SeekMap createSeekMap();

    /** The next position to read from, or -1 when done. */
    long read(ExtractorInput input) throws IOException;

    void startSeek(long position);
}
