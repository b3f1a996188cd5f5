package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal request, built from a bo. */
public final class co {
    public co(bo builder) {
    }
}
