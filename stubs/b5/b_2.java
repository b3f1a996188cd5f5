package b5;

/** Plain stand-in for the Google Mobile Ads SDK: AdListener under its R8 name (c failed, e loaded). */
public abstract class b_2 {
    public void c(k_2 loadAdError) {
    }

    public void e() {
    }
}
