package app.scanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

/**
 * On cancel, the dialog is dismissed, then the optional callback runs. A null callback is allowed.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AlertDialog dialog;
    public final Function0 callback;

    public DialogCancelListener(AlertDialog alertDialog, Function0 function0) {
        this.dialog = alertDialog;
        this.callback = function0;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AlertDialog alertDialog = this.dialog;
        Function0 function0 = this.callback;
        alertDialog.dismiss();
        if (function0 != null) {
            function0.invoke();
        }
    }

}
