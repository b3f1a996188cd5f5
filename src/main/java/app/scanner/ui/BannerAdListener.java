/*
 * Reacts to banner load results for AdManager. A failed load drops the manager's banner view
 * reference. A successful one makes that view visible, if it is still set, and records the load
 * time in lastLoadTime.
 */
package app.scanner.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class BannerAdListener extends b5.b_2 {
    public final AdManager adManager;

    public BannerAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void c(b5.k_2 loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        adManager.bannerView = null;
    }

    @Override
    public void e() {
        ViewGroup bannerView = adManager.bannerView;
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        adManager.lastLoadTime = new Date();
    }

}
