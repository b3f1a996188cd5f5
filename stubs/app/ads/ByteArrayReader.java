// Media extractor stand-in: reads big-endian values from a byte array at a moving position.
package app.ads;

public final class ByteArrayReader {
    public byte[] data;
    public final int kind;
    private int position;

    /** A reader over size zero bytes; kind tells the users that share this class apart. */
    public ByteArrayReader(int size, int kind) {
        this.data = new byte[size];
        this.kind = kind;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > data.length) {
            throw new ArrayIndexOutOfBoundsException(position);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
