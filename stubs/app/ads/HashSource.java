// Ads SDK stand-in: turns a hash into the bytes written for it.
package app.ads;

public interface HashSource {
    byte[] toBytes(long hash);
}
