/*
 * A property reference that serves as its own reflected object. When invoked, it reads its
 * receiver's property value through ReflectionHelper.
 */
package app.reflect;

import java.util.Objects;

import helpers.ReflectionHelper;

import properties.BoundPropertyReference;

import kotlin.jvm.functions.Function0;

import reflection.KCallable;

public class PropertyReferenceImpl extends PropertyReferenceBase implements Function0 {

    public PropertyReferenceImpl(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        Objects.requireNonNull(Reflection.factory);
        // Returning this makes PropertyReferenceBase.toString fall back to its fixed text.
        return this;
    }

    @Override
    public Object invoke() {
        // The cast succeeds only when the runtime object is a BoundPropertyReference; otherwise it
        // throws ClassCastException.
        return ReflectionHelper.getPropertyValue(((BoundPropertyReference) this).owner);
    }
}
