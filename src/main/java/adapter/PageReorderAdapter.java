/*
 * Shows pages as thumbnails, each labelled with its position plus one, so the third page reads
 * "3". The pages list is public and stored by reference, so reordering code can change it in place
 * and then notify the adapter. A label is set only at bind time, so a moved row keeps its old
 * number until it is bound again. Each holder gets a PageLongClickListener for haptic feedback
 * when it is created.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import reorderbinding.RecyclerReorderItemBinding;

import com.bumptech.glide.Glide;

import solmenia.app.scannerpdf.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.Page;

public final class PageReorderAdapter extends RecyclerView.Adapter {
    public boolean pagesMoved;
    public ArrayList<Page> pages;

    public PageReorderAdapter(ArrayList<Page> items) {
        this.pages = items;
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageReorderViewHolder reorderViewHolder = (PageReorderViewHolder)holder;
        Intrinsics.checkNotNullParameter(reorderViewHolder, "holder");
        // The label set below comes from this position, not from any field of the page.
        Page item = pages.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");

        Intrinsics.checkNotNullParameter(item, "page");
        // The filtered image is used when present, otherwise the original. Thumbnails skip the
        // memory cache, so an image rewritten at the same path is loaded again.
        String imagePath = item.filteredPath;
        if (imagePath == null) {
            imagePath = item.originalPath;
        }
        // The disk cache is bypassed as well, so every bind reads the file.
        Glide.with(reorderViewHolder.binding.thumbnail.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(reorderViewHolder.binding.thumbnail);

        ((TextView) reorderViewHolder.binding.count).setText((CharSequence) String.valueOf(position + 1));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_reorder_item, parent, false);
        // i tracks the ID being looked up, so the exception names whichever view is missing first.
        int i = R.id.imageview_thumbnail;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.imageview_thumbnail);
        if (imageView != null) {
            i = R.id.textview_count;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.textview_count);
            if (textView != null) {
                // The layout root must be a CardView, or this cast throws.
                RecyclerReorderItemBinding binding = new RecyclerReorderItemBinding((CardView)view, imageView, textView);
                return new PageReorderViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class PageReorderViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerReorderItemBinding binding;

        /**
         * The long-click listener is attached once here, not on every bind.
         */
        public PageReorderViewHolder(RecyclerReorderItemBinding binding) {
            super((CardView)binding.root);
            this.binding = binding;
            ((CardView)binding.root).setOnLongClickListener(new PageLongClickListener(this));
        }
    }

}
