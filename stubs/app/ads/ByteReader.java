// Media extractor stand-in: an input that can peek bytes without moving on; false when the input ended first and endOk.
package app.ads;

public interface ByteReader extends DataReader {
    boolean peekFully(byte[] target, int offset, int length, boolean endOk);
}
