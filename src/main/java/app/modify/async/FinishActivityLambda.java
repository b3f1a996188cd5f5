package app.modify.async;

import kotlin.jvm.functions.Function0;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

/**
 * When invoked, closes the activity and returns la.n_2.a.
 */
public final class FinishActivityLambda extends va.g_2 implements Function0 {
    public final ModifyActivity activity;

    public FinishActivityLambda(ModifyActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.finish();
        return la.n_2.a;
    }
}
