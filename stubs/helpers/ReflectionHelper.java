package helpers;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/** Kotlin's property getter through reflection, under another name: without kotlin-reflect it fails as the stdlib does. */
public final class ReflectionHelper {
    public static Object getPropertyValue(Object receiver) {
        throw new KotlinReflectionNotSupportedError();
    }
}
