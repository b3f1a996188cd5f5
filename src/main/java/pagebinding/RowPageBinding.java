package pagebinding;

import android.widget.RelativeLayout;

import com.jsibbold.zoomage.ZoomageView;

/** View binding of layout row_page: one zoomable page. */
public final class RowPageBinding {
    public final RelativeLayout root;
    public final ZoomageView pageView;

    public RowPageBinding(RelativeLayout root, ZoomageView pageView) {
        this.root = root;
        this.pageView = pageView;
    }
}
