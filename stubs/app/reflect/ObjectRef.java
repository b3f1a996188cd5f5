// Kotlin's kotlin.jvm.internal.Ref.ObjectRef (a final class) under another name: a value a lambda shares with its caller.
package app.reflect;

public final class ObjectRef<T> implements java.io.Serializable {
    public T element;
}
