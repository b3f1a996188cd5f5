/*
 * Reacts to the format radio group: turns the checked button into a MIME type, re-queries share
 * targets, picks the save label for that type, then pushes list and label into the adapter and
 * redraws it. Both adapter fields must change together, because the save cell and the shifted app
 * positions read them.
 */
package app.share;

import android.content.pm.ResolveInfo;
import android.widget.RadioGroup;

import solmenia.app.scannerpdf.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ShareDialog owner;

    public ShareTypeListener(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int selectedId) {
        ShareDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.selectedMimeType = selectedId == R.id.radio_pdf ? "application/pdf" : "image/*";
        dialog.resolveShareTargets();
        // PDF shows save_to_download; images show save_to_gallery.
        String text = dialog.getString(Intrinsics.areEqual(dialog.selectedMimeType, "application/pdf") ? R.string.save_to_download : R.string.save_to_gallery);
        Intrinsics.checkNotNullExpressionValue(text, "if(typeSelected == TYPE_…R.string.save_to_gallery)");
        ShareDialog.ShareTargetAdapter shareTargetAdapter = dialog.adapter;
        // Throws if the format changes before onViewCreated has built the adapter.
        if (shareTargetAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List<? extends ResolveInfo> items = dialog.resolvedActivities;
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(text, "text");
        shareTargetAdapter.items = items;
        shareTargetAdapter.saveLabel = text;
        // A full refresh is used because the target count can change with the format.
        shareTargetAdapter.notifyDataSetChanged();
    }
}
