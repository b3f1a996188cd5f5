// Ads SDK stand-in: a reused four-byte buffer that writes a hash as a big-endian int.
package app.ads;

import java.nio.ByteBuffer;

public final class ScratchBuffer implements HashSource {
    public final ByteBuffer buffer = ByteBuffer.allocate(4);

    @Override
    public byte[] toBytes(long hash) {
        buffer.clear();
        buffer.putInt((int) hash);
        return buffer.array().clone();
    }
}
