// Plain stand-in for the Google Mobile Ads SDK internals.
package app.ads;

public class FrameLoader {
}
