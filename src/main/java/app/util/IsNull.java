/*
 * Single-argument function returning Boolean true exactly when its argument is null, shared
 * through INSTANCE.
 */
package app.util;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IsNull extends Lambda implements Function1 {
    public static final IsNull INSTANCE = new IsNull();

    public IsNull() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return obj == null;
    }
}
