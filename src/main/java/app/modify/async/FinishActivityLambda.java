/*
 * A no-argument Kotlin function object holding a ModifyActivity, so that code accepting a
 * Function0 can close that activity.
 */
package app.modify.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

/**
 * When invoked, closes the activity and returns Unit.INSTANCE.
 */
public final class FinishActivityLambda extends Lambda implements Function0 {
    public final ModifyActivity activity;

    public FinishActivityLambda(ModifyActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
