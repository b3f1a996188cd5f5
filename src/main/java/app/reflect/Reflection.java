package app.reflect;

import kotlin.jvm.internal.ReflectionFactory;

/** Entry to the reflection factory (kotlin.jvm.internal.Reflection): the stdlib's factory, as kotlin-reflect is absent. */
public final class Reflection {
    public static final ReflectionFactory factory = new ReflectionFactory();

    public static ClassReference getKotlinClass(Class<?> jClass) {
        return new ClassReference(jClass, "");
    }
}
