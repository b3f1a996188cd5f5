package app.reflect;

import kotlin.jvm.internal.FunctionBase;

/** A function that knows its parameter count: kotlin.jvm.internal.FunctionBase under another name. */
public interface ArityFunction<R> extends FunctionBase<R> {
}
