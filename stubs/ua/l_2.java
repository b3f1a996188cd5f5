package ua;

/** kotlin.jvm.functions.Function1 under its R8 name: g is invoke. */
public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R g(P p);

    @Override
    default R invoke(P p) {
        return g(p);
    }
}
