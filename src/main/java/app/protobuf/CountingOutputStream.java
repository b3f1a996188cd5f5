package app.protobuf;

import java.io.OutputStream;

/** Counts the bytes written to it and keeps none. */
public final class CountingOutputStream extends OutputStream {
    public long size;

    @Override
    public void write(int b) {
        size++;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        size += length;
    }
}
