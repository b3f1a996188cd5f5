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

    /**
     * Dismisses the dialog first, then runs the callback only if it is non-null.
     */
    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog = dialog;
        Function0 function0 = callback;
        alertDialog.dismiss();
        if (function0 != null) {
            function0.invoke();
        }
    }

}
