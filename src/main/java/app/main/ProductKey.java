/*
 * Adapts a function to e2.b_2.a_2 by reporting Keys.key as its function delegate, while b()
 * answers false. Equality and hash depend only on Keys.key, so all instances are equal and hash
 * alike.
 */
package app.main;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Condition adapter whose delegate is Keys.key
public final class ProductKey implements e2.b_2.a_2, FunctionAdapter {
    public ProductKey(Function0 function) {
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return Keys.key;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof e2.b_2.a_2 && obj instanceof FunctionAdapter && Intrinsics.areEqual(Keys.key, ((FunctionAdapter)obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return Keys.key.hashCode();
    }
}
