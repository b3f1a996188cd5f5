package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal native loader builder, holding its listeners (none when used alone). */
public class lo {
    public m00 nativeListener;
    public qk adListener;
}
