// Media extractor stand-in: the start code written before each NAL unit.
package app.ads;

public final class NalStart {
    public static final byte[] START_CODE = {0, 0, 0, 1};
}
