package app.scanner.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ua.a_2 callback;

    public DialogDismissListener(AlertDialog dialog, ua.a_2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * Dismisses the dialog first, then runs the callback only if it is non-null.
     */
    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog = dialog;
        ua.a_2 function0 = callback;
        alertDialog.dismiss();
        if (function0 != null) {
            function0.b();
        }
    }

}
