package app.share;

import android.content.pm.ResolveInfo;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Handles a tap on an adapter position, using the same offset as the adapter.
 */
public final class ShareTargetClick extends Lambda implements Function1 {
    public final ShareDialog owner;

    public ShareTargetClick(ShareDialog dialog) {
        super(1);
        this.owner = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        // Index 0 is the save entry, reported with a null target.
        if (index == 0) {
            ShareDialog shareDialog = this.owner;
            ShareDialog.ShareTargetListener listener = shareDialog.listener;
            if (listener != null) {
                listener.onTargetSelected(shareDialog.selectedMimeType, null);
            }
        } else {
            ShareDialog shareDialog2 = this.owner;
            ShareDialog.ShareTargetListener listener2 = shareDialog2.listener;
            if (listener2 != null) {
                String str = shareDialog2.selectedMimeType;
                List<? extends ResolveInfo> list = shareDialog2.resolvedActivities;
                // Reads the dialog's current list; this is the same list the adapter shows after a
                // type change.
                listener2.onTargetSelected(str, list.get(index - 1));
            }
        }
        // Runs even when no listener is set.
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
