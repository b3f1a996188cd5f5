package app.scanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;
    public final ua.a_2 callback;

    public DialogKeyListener(AlertDialog dialog, ua.a_2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        AlertDialog alertDialog = this.dialog;
        ua.a_2 function0 = this.callback;
        // Key code 4 is KEYCODE_BACK. It dismisses the dialog and runs the optional callback.
        if (keyCode == 4) {
            alertDialog.dismiss();
            if (function0 != null) {
                function0.b();
            }
        }
        // Returning true for every key consumes it, so the dialog does no default key handling of
        // its own.
        return true;
    }

}
