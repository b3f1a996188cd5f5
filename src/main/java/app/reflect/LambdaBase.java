/*
 * Base for function objects that records how many arguments they take. It renders itself through
 * the reflection factory.
 */
package app.reflect;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase<R> implements ArityFunction<R>, Serializable {

    /**
     * 0 for the Function0 actions in this code and 1 for OpenDocumentLambda.
     */
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String result = Reflection.factory.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(result, "renderLambdaToString(this)");
        return result;
    }
}
