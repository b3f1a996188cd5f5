/*
 * Shows each page in a zoomable image view and supports appending pages through addPages. Binding
 * prefers the filtered image path, falls back to the original, and throws when neither is set. The
 * list passed to the constructor is the same list that addPages grows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import solmenia.app.scannerpdf.R;

import pagebinding.RowPageBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.Page;

public final class ZoomPageAdapter extends RecyclerView.Adapter {
    public ArrayList<Page> pages;

    /**
     * The old size is read before addAll because it is the first inserted index. For example, with
     * 3 pages, adding 2 notifies an insertion at index 3 with count 2. An empty argument notifies
     * a range of 0 items.
     */
    public final void addPages(ArrayList<Page> items) {
        int itemCount = this.pages.size();
        this.pages.addAll(items);
        notifyItemRangeInserted(itemCount, items.size());
    }

    public ZoomPageAdapter(ArrayList<Page> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        // Stored by reference, so addPages also grows the caller's list.
        this.pages = items;
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a ZoomPageViewHolder.
        ZoomPageViewHolder zoomPageViewHolder = (ZoomPageViewHolder)holder;
        Intrinsics.checkNotNullParameter(zoomPageViewHolder, "holder");
        Page page = pages.get(position);
        Intrinsics.checkNotNullExpressionValue(page, "items[position]");

        // The filtered image is preferred over the original.
        String imagePath = page.filteredPath;

        if (imagePath == null) {
            imagePath = page.originalPath;
        }
        // This throws when a page has neither a filtered nor an original path.
        Intrinsics.checkNotNullParameter(imagePath, "uri");
        // The memory cache is skipped so an image rewritten at the same path is not shown stale.
        Glide.with(zoomPageViewHolder.binding.pageView.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(zoomPageViewHolder.binding.pageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_page, parent, false);
        // Either assigned below or left behind by the exception, so it is never null when the
        // holder is built.
        RowPageBinding rowPageBinding = null;
        ZoomageView zoomageView = (ZoomageView)ViewBindings.findChildViewById(view, R.id.zoomageview_page);
        if (zoomageView != null) {
            rowPageBinding = new RowPageBinding((RelativeLayout)view, zoomageView);
        } else {
            int i = R.id.zoomageview_page;
            String resourceName = view.getResources().getResourceName(i);
            // The message names the missing view's resource, which makes a layout mismatch easy to
            // trace.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new ZoomPageViewHolder(rowPageBinding);
    }

    /**
     * Static, unlike the other holders, because it needs no adapter reference and attaches no
     * click listener.
     */
    public final static class ZoomPageViewHolder extends RecyclerView.ViewHolder {
        public final RowPageBinding binding;

        public ZoomPageViewHolder(RowPageBinding binding) {
            super((RelativeLayout)binding.root);
            this.binding = binding;
        }
    }

}
