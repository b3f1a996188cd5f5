package properties;

import app.reflect.PropertyReferenceImpl;

/** Kotlin's bound property reference (kotlin.jvm.internal.PropertyReference0Impl with a receiver) under another name. */
public class BoundPropertyReference extends PropertyReferenceImpl {
    public BoundPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
