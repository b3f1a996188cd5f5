package pa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name: i is invokeSuspend, a is create
 * and f (from ua.p_2) is invoke.
 */
public abstract class h_2 extends SuspendLambda implements na.d_2<Object>, kotlin.jvm.functions.Function2<Object, Object, Object> {
    @SuppressWarnings("unchecked")
    public h_2(int arity, na.d_2 completion) {
        super(arity, completion);
    }

    public abstract Object i(Object result);

    public abstract Object f(Object scope, Object completion);

    @Override
    public Object invoke(Object scope, Object completion) {
        return f(scope, completion);
    }

    public abstract na.d_2<Unit> a(Object value, na.d_2<?> completion);

    @Override
    protected Object invokeSuspend(Object result) {
        return i(result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Continuation<?>) a(value, na.d_2.of(completion));
    }
}
