// Ads SDK stand-in: a built message as bytes.
package app.ads;

public interface ByteHolder {
    byte[] toByteArray();
}
