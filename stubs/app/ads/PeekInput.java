// Media extractor stand-in: an input that can peek bytes without moving on.
package app.ads;

import java.io.IOException;

public interface PeekInput {
    void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
