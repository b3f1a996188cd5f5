package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal ad client factory. */
public final class ql {
}
