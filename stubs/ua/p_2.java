package ua;

/**
 * kotlin.jvm.functions.Function2 under its R8 name: f is invoke. The Java suspend lambdas that
 * implement it raw also extend pa.h_2, which is the real Function2 (a raw Function2 here would
 * clash with SuspendLambda's Function&lt;Object&gt;).
 */
public interface p_2<P1, P2, R> {
    R f(P1 p1, P2 p2);
}
