/*
 * Handles a click in a text-input dialog: it dismisses the dialog, trims the entered text and
 * passes the trimmed string to the optional callback.
 */
package app.scanner.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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
        String text = editText.getText().toString();
        int start = 0;
        int end = text.length() - 1;
        // startFound switches the loop from moving start forward to moving end back; each pass
        // looks at only one end.
        boolean startFound = false;
        // Trim characters up to and including space from both ends
        while (start <= end) {
            // Any character with a code of 32 or below counts as trimmable, so tabs and line
            // breaks go too. Example: "\tx\n" moves start from 0 to 1, stops at 'x', then moves
            // end from 2 to 1 and stops, giving "x".
            boolean trimmable = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (trimmable) {
                    start++;
                } else {
                    startFound = true;
                }
            } else if (!trimmable) {
                break;
            } else {
                end--;
            }
        }
        // Example: "  ab " gives "ab". Empty or all-blank input leaves start = end + 1, so the
        // result is "".
        String result = text.subSequence(start, end + 1).toString();
        if (function1 != null) {
            function1.invoke(result);
        }
    }

}
