package com.google.android.gms.ads;

import android.content.Context;

/** Plain stand-in for the Google Mobile Ads SDK: the banner view. */
public final class AdView extends b5.h_2 {
    public AdView(Context context) {
        super(context);
    }
}
