// Kotlin's kotlin.jvm.internal.Ref.IntRef (a final class) under another name: an int a lambda shares with its caller.
package app.reflect;

public final class IntRef implements java.io.Serializable {
    public int element;
}
