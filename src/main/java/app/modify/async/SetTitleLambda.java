/*
 * A one-argument Kotlin function object that stores its argument in the view model's titleText
 * LiveData. The cast means any non-String, non-null value throws ClassCastException.
 */
package app.modify.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

public final class SetTitleLambda extends Lambda implements Function1 {
    public final ModifyActivity activity;

    public SetTitleLambda(ModifyActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        String title = (String) value;
        activity.getViewModel().titleText.setValue(title);
        return Unit.INSTANCE;
    }
}
