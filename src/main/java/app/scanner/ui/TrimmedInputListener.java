package app.scanner.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog, then passes the trimmed text of the input to the optional callback.
 */
public final class TrimmedInputListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final Function1 callback;

    public TrimmedInputListener(AlertDialog alertDialog, EditText editText, Function1 function1) {
        this.dialog = alertDialog;
        this.input = editText;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        EditText editText = this.input;
        Function1 function1 = this.callback;
        alertDialog.dismiss();
        String obj = editText.getText().toString();
        int i = 0;
        int length = obj.length() - 1;
        boolean z = false;
        // Trim characters up to and including space from both ends
        while (i <= length) {
            // Any char with code 32 or below, meaning space and control characters, counts as
            // trimmable.
            boolean z2 = Intrinsics.compare((int) obj.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (z2) {
                    i++;
                } else {
                    z = true;
                }
            } else if (!z2) {
                break;
            } else {
                length--;
            }
        }
        // Example: "  ab " gives "ab". Empty or all-blank input leaves i = length + 1, so the
        // result is "".
        String result = obj.subSequence(i, length + 1).toString();
        if (function1 != null) {
            function1.invoke(result);
        }
    }

}
