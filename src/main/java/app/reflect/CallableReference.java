/*
 * Base for references to a callable. It holds a receiver, the declaring class, a name, a signature
 * and a top-level flag, and from these it finds the declaration's container. Subclasses supply
 * computeReflected, and callers cache its result in the transient reflected field, which is
 * dropped on serialization.
 */
package app.reflect;

import java.io.Serializable;
import java.util.Objects;

import reflection.KCallable;
import reflection.KDeclarationContainer;

public abstract class CallableReference implements KCallable, Serializable {

    /**
     * Shared marker meaning the reference has no bound receiver.
     */
    public static class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();
    }

    /**
     * Lazily initialized reflection object corresponding to this instance.
     */
    public transient KCallable reflected;

    /**
     * An object representing the receiver of this callable.
     */
    public final Object owner;

    /**
     * Marks the reference unbound and leaves class, name and signature null, so getContainer
     * returns null for such objects.
     */
    public CallableReference() {
        NoReceiver receiver = NoReceiver.INSTANCE;
        this.owner = receiver;
        this.ownerClass = null;
        this.name = null;
        this.signature = null;
        this.isTopLevel = false;
    }

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.owner = receiver;
        this.ownerClass = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public KDeclarationContainer getContainer() {
        // Top-level declarations get a ClassReference with an empty module name. Members are
        // resolved through Reflection.getKotlinClass.
        if (ownerClass == null) return null;

        if (isTopLevel) {
            Objects.requireNonNull(Reflection.factory);
            return new ClassReference(ownerClass, "");
        }

        return Reflection.getKotlinClass(ownerClass);
    }

    public final Class ownerClass;

    public abstract KCallable computeReflected();

    public final String name;

    public final String signature;

    public final boolean isTopLevel;
}
