package com.google.android.gms.ads;

/** Plain stand-in for the Google Mobile Ads SDK: an ad request, built by its Builder. */
public class AdRequest extends b5.e_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends b5.e_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
