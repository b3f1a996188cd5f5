package b5;

/** Plain stand-in for the Google Mobile Ads SDK: FullScreenContentCallback under its R8 name (a dismissed, b failed to show, c shown). */
public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
