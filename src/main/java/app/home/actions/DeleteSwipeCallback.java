/*
 * Turns a swipe on a document row into a confirmation dialog. The adapter position is read once
 * and handed to both button actions. Delete is always shown, and Cancel is shown when its text is
 * non-null.
 */
package app.home.actions;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.home.HomeFragment;

import app.scanner.ui.DialogClickListener;

import swipe.SwipeCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swipe handler that asks for confirmation before deleting. Confirming runs DeleteDocumentLambda;
 * cancelling runs RestoreSwipedRowLambda.
 */
public final class DeleteSwipeCallback extends SwipeCallback {
    public final HomeFragment fragment;

    public DeleteSwipeCallback(HomeFragment homeFragment, Context context) {
        super(context);
        this.fragment = homeFragment;
    }

    @Override // swipe.SwipeCallback
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Both actions below keep this value. If the holder is no longer bound, this is
        // RecyclerView.NO_POSITION (-1).
        int position = viewHolder.getAdapterPosition();
        HomeFragment homeFragment = this.fragment;
        Context context = homeFragment.requireContext();
        String message = homeFragment.getString(R.string.delete_document_msg);
        String positiveTitle = homeFragment.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(positiveTitle, "getString(R.string.delete)");
        String negativeTitle = homeFragment.getString(R.string.cancel);
        DeleteDocumentLambda deleteAction = new DeleteDocumentLambda(homeFragment, position);
        RestoreSwipedRowLambda restoreAction = new RestoreSwipedRowLambda(homeFragment, position);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positiveTitle, "positiveTitle");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setMessage(message);
        // Back presses and outside touches cannot close the dialog, so the swiped row stays in its
        // swiped state until a button is pressed.
        builder.setCancelable(false);
        // Each DialogClickListener gets its action and a distinct second argument, 0 for the
        // positive button and 1 for the negative one.
        builder.setPositiveButton(positiveTitle, new DialogClickListener(deleteAction, 0));
        // Without this button, the non-cancelable dialog could be closed only through Delete, and
        // the swiped row would never be redrawn by RestoreSwipedRowLambda.
        if (negativeTitle != null) {
            builder.setNegativeButton(negativeTitle, new DialogClickListener(restoreAction, 1));
        }
        builder.create().show();
    }
}
