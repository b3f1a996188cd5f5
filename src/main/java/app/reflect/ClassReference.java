/*
 * Wraps a Java Class as a declaration container whose equality and hash depend only on the wrapped
 * class.
 */
package app.reflect;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassBasedDeclarationContainer {

    public ClassReference(final Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        // The module name must be non-null but is not stored.
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference && Intrinsics.areEqual(this.jClass, ((ClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        // For String this gives "class java.lang.String (Kotlin reflection is not available)".
        return Intrinsics.stringPlus(jClass.toString(), " (Kotlin reflection is not available)");
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    public final Class<?> jClass;
}
