/*
 * Serves two click handlers in one class, picked by the constructor through variant. For an
 * AlertDialog it dismisses the dialog and runs an optional callback. For a share-target row it
 * reports the row's position to the adapter's onItemClick. target and data hold the two objects as
 * Object and are cast back in onClick according to variant.
 */
package app.scanner.ui;

import android.app.AlertDialog;
import android.view.View;

import app.share.ShareDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        // Any variant other than 0 takes the share path, which is the value the second constructor
        // sets.
        switch (this.variant) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) this.target;
                Function0 function0 = (Function0) this.data;
                alertDialog.dismiss();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                ShareDialog.ShareTargetAdapter shareTargetAdapter = (ShareDialog.ShareTargetAdapter) this.target;
                ShareDialog.ShareTargetAdapter.ShareTargetViewHolder shareTargetViewHolder = (ShareDialog.ShareTargetAdapter.ShareTargetViewHolder) this.data;
                Intrinsics.checkNotNullParameter(shareTargetAdapter, "this$0");
                Intrinsics.checkNotNullParameter(shareTargetViewHolder, "this$1");
                // The position is read from the view holder at click time, not stored, so it
                // follows the row if the list changes.
                shareTargetAdapter.onItemClick.invoke(shareTargetViewHolder.getBindingAdapterPosition());
                return;
        }
    }

    public ButtonClickListener(ShareDialog.ShareTargetAdapter shareTargetAdapter, ShareDialog.ShareTargetAdapter.ShareTargetViewHolder shareTargetViewHolder) {
        this.variant = 1;
        this.target = shareTargetAdapter;
        this.data = shareTargetViewHolder;
    }

    public ButtonClickListener(AlertDialog alertDialog, Function0 function0) {
        this.variant = 0;
        this.target = alertDialog;
        this.data = function0;
    }

}
