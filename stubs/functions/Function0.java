package functions;

/** kotlin.jvm.functions.Function0 under another name; also ua.a_2 (b is invoke), the same type under its R8 name. */
public interface Function0<R> extends ua.a_2<R> {
    @Override
    R invoke();

    @Override
    default R b() {
        return invoke();
    }
}
