/*
 * Click handler for a view in a dialog: it dismisses the stored dialog first and only then runs
 * the optional callback, so the callback runs after the dismissal.
 */
package app.scanner.ui;

import android.app.AlertDialog;
import android.view.View;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function0 callback;

    public DialogDismissListener(AlertDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }

}
