package ua;

/** kotlin.jvm.functions.Function0 under its R8 name: b is invoke. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
