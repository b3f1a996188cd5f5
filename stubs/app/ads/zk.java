package app.ads;

/** Plain stand-in for the Google Mobile Ads SDK: the internal ad size (r the app-open size). */
public final class zk {
    public static zk r() {
        return new zk();
    }
}
