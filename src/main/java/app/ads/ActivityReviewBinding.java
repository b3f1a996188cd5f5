/*
 * Inflates the review screen's layout and looks up its child views once, so callers reach them
 * through final fields instead of repeated findViewById calls. inflate is the only way to build
 * one: it inflates with no parent and does not attach, so the caller must place root itself, for
 * example as the activity's content view.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.scannerpdf.R;

/** View binding of layout activity_review: the review screen. */
public final class ActivityReviewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutAds;
    public final TextView textviewName;
    public final TextView textviewPage;
    public final ViewPager2 viewPager;
    public final View btnBack;
    public final View layoutModify;
    public final View layoutDelete;
    public final View layoutShare;

    /**
     * Each lookup searches root's view tree by id, and an id absent from the layout leaves its
     * field null rather than failing here.
     */
    private ActivityReviewBinding(LinearLayout root) {
        this.root = root;
        this.layoutAds = root.findViewById(R.id.layout_ads);
        this.textviewName = root.findViewById(R.id.textview_name);
        this.textviewPage = root.findViewById(R.id.textview_page);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.layoutModify = root.findViewById(R.id.layout_modify);
        this.layoutDelete = root.findViewById(R.id.layout_delete);
        this.layoutShare = root.findViewById(R.id.layout_share);
    }

    public static ActivityReviewBinding inflate(LayoutInflater inflater) {
        // The cast holds only while the top view of activity_review is a LinearLayout; any other
        // top view makes inflate throw ClassCastException.
        return new ActivityReviewBinding((LinearLayout) inflater.inflate(R.layout.activity_review, null, false));
    }
}
