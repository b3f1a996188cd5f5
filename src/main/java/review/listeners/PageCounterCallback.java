/*
 * Keeps ReviewActivity's page label in the form "n of total" while the ViewPager2 scrolls.
 */
package review.listeners;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import app.ads.ActivityReviewBinding;

import model.Document;

import kotlin.jvm.internal.Intrinsics;

public final class PageCounterCallback extends ViewPager2.OnPageChangeCallback {
    public final ReviewActivity activity;

    public PageCounterCallback(ReviewActivity reviewActivity) {
        this.activity = reviewActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    @SuppressLint({"SetTextI18n"})
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is zero-based, so position 2 with 5 pages shows "3 of 5". This runs on every
        // scroll step, and position is the first page currently displayed, so during a swipe the
        // label follows that page.
        int pageNumber = position + 1;
        ReviewActivity reviewActivity = this.activity;
        ActivityReviewBinding activityReviewBinding = reviewActivity.binding;
        // Throws if binding or document is not yet set.
        if (activityReviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = activityReviewBinding.textviewPage;
        Document document = reviewActivity.document;
        if (document == null) {
            Intrinsics.throwUninitializedPropertyAccessException("document");
            throw null;
        }
        textView.setText(pageNumber + " of " + document.pages.size());
    }
}
