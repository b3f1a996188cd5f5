/*
 * Keeps ModifyActivity's page indicator in step with the ViewPager2. It turns each scrolled
 * zero-based position into a one-based page number for the view model.
 */
package app.modify.async;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

public final class PageScrollListener extends ViewPager2.OnPageChangeCallback {
    public final ModifyActivity activity;

    @Override
    @SuppressLint("SetTextI18n")
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.getViewModel().updatePageIndicator(position + 1);
    }

    public PageScrollListener(ModifyActivity activity) {
        this.activity = activity;
    }
}
