/*
 * On cancel, dismisses the dialog that was cancelled and then runs the optional callback, so
 * cancelling ends the same way as the dismiss and key listeners here.
 */
package app.scanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AlertDialog dialog;
    public final Function0 callback;

    public DialogCancelListener(AlertDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }

}
