package app.main;


import kotlin.jvm.internal.Intrinsics;
// Condition adapter whose delegate is Keys.key
public final class ProductKey implements e2.b_2.a_2, va.e_2 {
    /**
     * The function argument is ignored. Equality and hash depend only on Keys.key.
     */
    public ProductKey(ua.a_2 function) {
    }

    @Override
    public final la.a_2<?> a() {
        return Keys.key;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs both interfaces and a matching delegate, which keeps it consistent with
        // hashCode.
        return obj instanceof e2.b_2.a_2 && obj instanceof va.e_2 && Intrinsics.areEqual(Keys.key, ((va.e_2)obj).a());
    }

    @Override
    public final int hashCode() {
        return Keys.key.hashCode();
    }
}
