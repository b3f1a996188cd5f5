package app.scanner.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ua.a_2 callback;

    /**
     * variant only picks a switch branch. Both branches run the callback if it is non-null, so
     * behaviour is the same for any value.
     */
    public DialogClickListener(ua.a_2 function0, int variant) {
        this.variant = variant;
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                ua.a_2 function0 = this.callback;
                if (function0 != null) {
                    function0.b();
                    return;
                }
                return;
            default:
                ua.a_2 function02 = this.callback;
                if (function02 != null) {
                    function02.b();
                    return;
                }
                return;
        }
    }

}
