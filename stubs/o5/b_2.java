package o5;

/** Plain stand-in for the Google Mobile Ads SDK: NativeAd under its R8 name, c_2 its loaded listener. */
public class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
