package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal ad load options. */
public final class by {
}
