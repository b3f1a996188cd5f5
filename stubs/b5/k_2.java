package b5;

/** Plain stand-in for the Google Mobile Ads SDK: LoadAdError under its R8 name. */
public class k_2 extends a_2 {
    public k_2(int code, String message) {
        super(code, message);
    }
}
