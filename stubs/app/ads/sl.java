package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal client holder (f the one instance, b its factory). */
public final class sl {
    public static final sl f = new sl();
    public final ql b = new ql();
}
