package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal wrapper of a native ad listener. */
public final class m00 {
    public final o5.b_2.c_2 listener;

    public m00(o5.b_2.c_2 listener) {
        this.listener = listener;
    }
}
