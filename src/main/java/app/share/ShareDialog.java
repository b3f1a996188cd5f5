/*
 * Bottom-sheet dialog that lets the user share the document as a PDF or as images, shown as a grid
 * of receiving apps led by a fixed save entry. onCreate reads the page count, onCreateView binds
 * the views, and onViewCreated asks the package manager for targets, builds the adapter and hooks
 * the format radio group to ShareTypeListener. Changing format re-queries targets and refreshes
 * the adapter, while tapping a cell goes through ShareTargetClick to the host listener. Adapter
 * position 0 is always the save entry, so app positions are shifted by one.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import solmenia.app.scannerpdf.R;

import itembinding.ShareItemBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import databinding.ShareDialogBinding;

import app.scanner.ui.ButtonClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ShareDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Read from the "countPage" argument, default 1; it only matters for images, where more than
     * one page selects a multi-item send.
     */
    public int pageCount = 1;
    public String selectedMimeType = "application/pdf"; // mặc định chọn PDF
    /**
     * Starts empty and is replaced by resolveShareTargets; ShareTargetClick indexes it with
     * position minus one, so it must match the adapter's items.
     */
    public List<? extends ResolveInfo> resolvedActivities = CollectionsKt.emptyList();

    /**
     * Taken from the host context in onAttach and cleared in onDetach, so click handling checks it
     * for null.
     */
    public ShareTargetListener listener;
    public ShareTargetAdapter adapter;

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public ShareDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ShareTargetListener.
        this.listener = (ShareTargetListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // inflate → binding
        View root = inflater.inflate(R.layout.fragment_share_dialog, container, false);

        // missingId follows the lookup in progress, so the exception names the first view not
        // found; if radio_pdf is absent the message names radio_pdf.
        int missingId = R.id.radio_group;
        RadioGroup rg = (RadioGroup) ViewBindings.findChildViewById(root, R.id.radio_group);
        if (rg != null) {
            missingId = R.id.radio_jpg;
            RadioButton rj = (RadioButton) ViewBindings.findChildViewById(root, R.id.radio_jpg);
            if (rj != null) {
                missingId = R.id.radio_pdf;
                RadioButton rp = (RadioButton) ViewBindings.findChildViewById(root, R.id.radio_pdf);
                if (rp != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                    if (rv != null) {
                        // The layout's root must be a LinearLayout, or this cast fails.
                        this.binding = new ShareDialogBinding((LinearLayout) root, rg, rj, rp, rv);
                        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
                        return this.binding.root;
                    }
                }
            }
        }
        String missing = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs before the adapter is built so the first grid shows targets for the default PDF
        // type; requireContext needs the fragment to be attached.
        resolveShareTargets();
        this.adapter = new ShareTargetAdapter(resolvedActivities, new ShareTargetClick(this));
        binding.recyclerView.setAdapter(this.adapter);
        // Targets are laid out four per row.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // Installed after the adapter exists, because ShareTypeListener throws when the adapter is
        // null.
        binding.radioGroup.setOnCheckedChangeListener(new ShareTypeListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views once they are destroyed.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the page count falls back to 1.
        pageCount = args != null ? args.getInt("countPage", 1) : 1;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    /**
     * PDF always uses ACTION_SEND; images use ACTION_SEND_MULTIPLE only when pageCount is above 1,
     * so 3 image pages give SEND_MULTIPLE and 1 page gives SEND.
     */
    public final void resolveShareTargets() {
        Intent shareIntent;
        if (Intrinsics.areEqual(selectedMimeType, "application/pdf")) {
            shareIntent = new Intent(Intent.ACTION_SEND);
        } else {
            if (pageCount > 1) {
                shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            } else {
                shareIntent = new Intent(Intent.ACTION_SEND);
            }
        }

        shareIntent.setType(selectedMimeType);
        PackageManager manager = requireContext().getPackageManager();
        // Flags 0 apply no extra match filter; the adapter is not updated here, so callers must
        // pass the new list on, as ShareTypeListener does.
        resolvedActivities = manager.queryIntentActivities(shareIntent, 0);
        Intrinsics.checkNotNullExpressionValue(resolvedActivities, "requireContext().package…ivities(sharingIntent, 0)");
    }

    public interface ShareTargetListener {
        void onTargetSelected(String mimeType, ResolveInfo target);
    }

    /**
     * Grid adapter whose item count is the resolved targets plus the leading save entry.
     */
    public final class ShareTargetAdapter extends RecyclerView.Adapter {

        /**
         * Replaced by ShareTypeListener when the format changes.
         */
        public List<? extends ResolveInfo> items;

        public final Function1<Integer, Unit> onItemClick;

        /**
         * Text for the save cell; it starts as save_to_download and ShareTypeListener switches it
         * per format.
         */
        public String saveLabel;

        public ShareTargetAdapter(List<? extends ResolveInfo> items, Function1<? super Integer, Unit> onItemClick) {
            super();
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
            this.onItemClick = (Function1<Integer, Unit>) onItemClick;
            String saveToDownload = ShareDialog.this.getString(R.string.save_to_download);
            Intrinsics.checkNotNullExpressionValue(saveToDownload, "getString(R.string.save_to_download)");
            this.saveLabel = saveToDownload;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareTargetViewHolder viewHolder = (ShareTargetViewHolder) holder;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");

            ImageView imageView;
            CharSequence label;

            // Position 0 never reads items; it always shows the download icon with saveLabel.
            if (position == 0) {
                imageView = viewHolder.thumbnail;
                Context context = ShareDialog.this.getContext();
                Intrinsics.checkNotNull(context);
                Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_download);
                imageView.setImageDrawable(drawable);
                label = this.saveLabel;
                viewHolder.label.setText(label);
            } else {
                // App cells are shifted by one, so position 1 shows items[0].
                ResolveInfo activity = this.items.get(position - 1);
                ActivityInfo current = activity.activityInfo;
                imageView = viewHolder.thumbnail;
                Context context = ShareDialog.this.getContext();
                Intrinsics.checkNotNull(context);
                // Icon and label are loaded from the package manager on every bind.
                Drawable loadedIcon = current.loadIcon(context.getPackageManager());
                imageView.setImageDrawable(loadedIcon);
                TextView textView = viewHolder.label;
                Context context1 = ShareDialog.this.getContext();
                Intrinsics.checkNotNull(context1);
                CharSequence loadedLabel = current.loadLabel(context1.getPackageManager());
                textView.setText(loadedLabel);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View v = inflater.inflate(R.layout.fragment_share_dialog_item, parent, false);

            // i follows the lookup in progress so the exception names the first child view not
            // found.
            int i = R.id.imageview_thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(v, R.id.imageview_thumbnail);
            if (thumbnail != null) {
                i = R.id.textview_name;
                TextView label = (TextView) ViewBindings.findChildViewById(v, R.id.textview_name);
                if (label != null) {
                    // The item layout's root must be a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) v;
                    ShareItemBinding binding = new ShareItemBinding(linearLayout, thumbnail, label);
                    return new ShareTargetViewHolder(binding);
                }
            }

            String missing = v.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        @Override
        public int getItemCount() {
            // The extra one is the save cell, so an empty target list still shows one cell.
            return items.size() + 1;
        }

        public final class ShareTargetViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final TextView label;

            public ShareTargetViewHolder(ShareItemBinding binding) {
                super(binding.root);
                binding.root.setOnClickListener(new ButtonClickListener(ShareTargetAdapter.this, this));
                ImageView imageview_thumbnail = binding.imageviewThumbnail;
                Intrinsics.checkNotNullExpressionValue(imageview_thumbnail, "binding.imageviewThumbnail");
                this.thumbnail = imageview_thumbnail;
                TextView textview_name = binding.textviewName;
                Intrinsics.checkNotNullExpressionValue(textview_name, "binding.textviewName");
                this.label = textview_name;
            }
        }
    }
}
