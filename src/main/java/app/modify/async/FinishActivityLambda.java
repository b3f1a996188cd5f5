package app.modify.async;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

/**
 * When invoked through b(), closes the activity and returns la.n_2.a.
 */
public final class FinishActivityLambda extends va.g_2 implements ua.a_2 {
    public final ModifyActivity activity;

    public FinishActivityLambda(ModifyActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        activity.finish();
        return la.n_2.a;
    }
}
