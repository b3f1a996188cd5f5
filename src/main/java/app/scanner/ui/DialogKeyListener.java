/*
 * Adds Back-key handling to a dialog together with an optional callback, ending the dialog the
 * same way the cancel and dismiss listeners here do.
 */
package app.scanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;
    public final Function0 callback;

    public DialogKeyListener(AlertDialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the dialog and runs the optional callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            if (callback != null) {
                callback.invoke();
            }
        }
        // true is returned for every key code, Back or not, so each key event counts as handled by
        // this listener.
        return true;
    }

}
