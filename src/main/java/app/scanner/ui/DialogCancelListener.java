package app.scanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * On cancel, the dialog is dismissed, then the optional callback runs. A null callback is allowed.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AlertDialog dialog;
    public final ua.a_2 callback;

    public DialogCancelListener(AlertDialog alertDialog, ua.a_2 function0) {
        this.dialog = alertDialog;
        this.callback = function0;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AlertDialog alertDialog = this.dialog;
        ua.a_2 function0 = this.callback;
        alertDialog.dismiss();
        if (function0 != null) {
            function0.b();
        }
    }

}
