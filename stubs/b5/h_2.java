/*
 * Loads nothing over the network, unlike the SDK's view: each load reports only no-fill or
 * success, chosen by LoadAdError.failLoads, and no ad content is shown.
 */
package b5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the Google Mobile Ads SDK: BaseAdView under its R8 name, an empty view of the ad size. */
public class h_2 extends ViewGroup {
    private String adUnitId;
    private AdSize adSize;
    private b_2 adListener;

    public h_2(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public b_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, through the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (LoadAdError.failLoads) {
                adListener.c(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                adListener.e();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.getWidth() * density);
        int height = adSize == null ? 0 : Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
