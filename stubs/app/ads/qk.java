package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal wrapper of an AdListener. */
public final class qk {
    public final b5.b_2 listener;

    public qk(b5.b_2 listener) {
        this.listener = listener;
    }
}
