// Plain stand-in for the Google Mobile Ads SDK internals.
package b5;

public class VideoControl {
    public static class Callbacks {
    }
}
