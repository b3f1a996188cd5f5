/*
 * Runs as a two-argument suspend lambda: invoke makes a fresh copy through create and starts its
 * body, which runs DeleteDocsCoroutine for the activity. label records that the deletion has
 * started, so when the coroutine resumes after a suspension it goes straight to returning Unit and
 * does not delete a second time.
 */
package app.modify.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

/**
 * Deleting the last page deletes the document and its files (DeleteDocsCoroutine), then closes
 * the editor.
 */
public final class DeleteLastPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModifyActivity activity;
    private int label;

    public DeleteLastPageCoroutine(ModifyActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((DeleteLastPageCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object done = new DeleteDocsCoroutine(activity).run(this);
            // When the delete suspends, the marker is passed up so the caller waits; resumption
            // re-enters invokeSuspend with label already 1.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteLastPageCoroutine(activity, continuation);
    }
}
