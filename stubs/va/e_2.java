package va;

/** kotlin.jvm.internal.FunctionAdapter under its R8 name: a is getFunctionDelegate. */
public interface e_2 extends kotlin.jvm.internal.FunctionAdapter {
    la.a_2<?> a();

    @Override
    default kotlin.Function<?> getFunctionDelegate() {
        return a();
    }
}
