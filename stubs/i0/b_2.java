package i0;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines.BuildersKt under its R8 name: c is launch$default, where mask bit 1 leaves the
 * context and bit 2 the start at their defaults; start is CoroutineStart's ordinal.
 */
public final class b_2 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job c(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }
}
