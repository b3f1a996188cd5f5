/*
 * Holds the editor screen's views, each found once by id from the root: the page pager, title and
 * indicator, a progress bar, the filter panel with its scroll view and filter previews, and the
 * toolbar buttons. inflate builds the view tree without a parent and passes it to bind, which only
 * wraps it, so the caller attaches root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import solmenia.app.scannerpdf.R;

/** View binding of layout activity_modify: the editor screen. */
public final class ActivityModifyBinding {
    public final LinearLayout root;
    public final ViewPager2 viewPager;
    /** The pager again, under the name the Java listeners read. */
    public final ViewPager2 pager;
    public final TextView titleView;
    public final TextView indicatorView;
    public final ProgressBar progressBar;
    public final LinearLayout filterPanel;
    public final HorizontalScrollView scrollView;
    /**
     * Kept as plain View: any view type in the layout fits, but callers must cast to use
     * type-specific methods.
     */
    public final View btnBack;
    public final View btnSave;
    public final View btnAddPage;
    public final View btnCrop;
    public final View btnRotate;
    public final View btnFilter;
    public final View btnReorder;
    public final View btnDeletePage;
    public final View btnCloseFilter;
    public final ImageView imageviewNone;
    public final ImageView imageviewAuto;
    public final ImageView imageviewMagic;
    public final ImageView imageviewGrayscale;
    public final ImageView imageviewBlackAndWhite;

    private ActivityModifyBinding(View root) {
        // The root of activity_modify must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        viewPager = root.findViewById(R.id.viewpager_pages);
        // Assigned after viewPager, so both fields refer to one object; a change made through
        // either is seen through both.
        pager = viewPager;
        titleView = root.findViewById(R.id.textview_title);
        indicatorView = root.findViewById(R.id.textview_indicator);
        progressBar = root.findViewById(R.id.progress_bar);
        filterPanel = root.findViewById(R.id.layout_filter_panel);
        scrollView = root.findViewById(R.id.scrollview_filters);
        btnBack = root.findViewById(R.id.btn_back);
        btnSave = root.findViewById(R.id.btn_save);
        btnAddPage = root.findViewById(R.id.btn_add_page);
        btnCrop = root.findViewById(R.id.btn_crop);
        btnRotate = root.findViewById(R.id.btn_rotate);
        btnFilter = root.findViewById(R.id.btn_filter);
        btnReorder = root.findViewById(R.id.btn_reorder);
        btnDeletePage = root.findViewById(R.id.btn_delete_page);
        btnCloseFilter = root.findViewById(R.id.btn_close_filter);
        imageviewNone = root.findViewById(R.id.imageview_none);
        imageviewAuto = root.findViewById(R.id.imageview_auto);
        imageviewMagic = root.findViewById(R.id.imageview_magic);
        imageviewGrayscale = root.findViewById(R.id.imageview_grayscale);
        imageviewBlackAndWhite = root.findViewById(R.id.imageview_black_and_white);
    }

    public static ActivityModifyBinding bind(View root) {
        return new ActivityModifyBinding(root);
    }

    public static ActivityModifyBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout params are not resolved against one, and nothing
        // is attached.
        return bind(inflater.inflate(R.layout.activity_modify, null, false));
    }
}
