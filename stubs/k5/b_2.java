package k5;

/** Plain stand-in for the Google Mobile Ads SDK: the ad load callback under its R8 name (a failed, b loaded). */
public abstract class b_2 {
    public void a(b5.k_2 loadAdError) {
    }

    public void b(Object ad) {
    }
}
