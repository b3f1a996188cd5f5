/*
 * Handles a tap on a share grid cell by its position. Position 0 reports the save choice with a
 * null target; any other position reports the dialog's resolved target at index minus one. The
 * dialog is dismissed afterwards in every case.
 */
package app.share;

import android.content.pm.ResolveInfo;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShareTargetClick extends Lambda implements Function1 {
    public final ShareDialog owner;

    public ShareTargetClick(ShareDialog dialog) {
        super(1);
        this.owner = dialog;
    }

    @Override
    public Object invoke(Object position) {
        // The position arrives boxed through the generic Function1 interface.
        int index = ((Number) position).intValue();
        if (index == 0) {
            ShareDialog shareDialog = this.owner;
            ShareDialog.ShareTargetListener listener = shareDialog.listener;
            if (listener != null) {
                listener.onTargetSelected(shareDialog.selectedMimeType, null);
            }
        } else {
            ShareDialog shareDialog = this.owner;
            ShareDialog.ShareTargetListener listener = shareDialog.listener;
            if (listener != null) {
                String mimeType = shareDialog.selectedMimeType;
                // Reads the dialog's current list, which ShareTypeListener keeps equal to the
                // adapter's items, so position 2 maps to targets[1].
                List<? extends ResolveInfo> targets = shareDialog.resolvedActivities;
                listener.onTargetSelected(mimeType, targets.get(index - 1));
            }
        }
        // Runs even when no listener is attached, so a tap always closes the dialog.
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
