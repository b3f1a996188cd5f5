package app.modify.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

/**
 * Deleting the last page deletes the document and its files (DeleteDocsCoroutine), then closes
 * the editor.
 */
public final class DeleteLastPageCoroutine extends pa.h_2 implements ua.p_2 {
    public final ModifyActivity activity;
    private int label;

    public DeleteLastPageCoroutine(ModifyActivity activity, na.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Object f(Object scope, Object continuation) {
        return ((DeleteLastPageCoroutine) (Object) a(scope, (na.d_2) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object done = new DeleteDocsCoroutine(activity).run(this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final na.d_2<Unit> a(Object value, na.d_2<?> continuation) {
        return (na.d_2<Unit>) (na.d_2) new DeleteLastPageCoroutine(activity, continuation);
    }
}
