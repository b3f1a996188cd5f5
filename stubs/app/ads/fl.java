package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal app-open options (an orientation). */
public final class fl {
    public fl(int orientation) {
    }
}
