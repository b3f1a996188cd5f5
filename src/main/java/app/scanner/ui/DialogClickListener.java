/*
 * Runs an optional no-argument callback when a dialog button is clicked; the button passed as
 * which is not looked at.
 */
package app.scanner.ui;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Function0 callback;

    public DialogClickListener(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each variant takes the same steps: with a null callback the click does nothing,
        // otherwise the callback is invoked once.
        switch (this.variant) {
            case 0:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                Function0 function02 = this.callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }

}
