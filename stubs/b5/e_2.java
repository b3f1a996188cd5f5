package b5;

/** Plain stand-in for the Google Mobile Ads SDK: AdRequest under its R8 name, a_2 its Builder. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
