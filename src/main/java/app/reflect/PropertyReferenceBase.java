/*
 * Gives property references value equality. Two references are equal when their container, name,
 * signature and receiver all match, and the hash combines the first three. Comparison with any
 * other KProperty goes through the reflected object, and so does toString. That object is computed
 * once and cached in reflected.
 */
package app.reflect;

import kotlin.jvm.internal.Intrinsics;

import reflection.KCallable;
import reflection.KProperty;

public abstract class PropertyReferenceBase extends CallableReference implements KProperty {

    public PropertyReferenceBase() {}

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is read. For example, flags 3 gives a top-level reference, while
        // flags 2 does not.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyReferenceBase) {
            PropertyReferenceBase that = (PropertyReferenceBase) other;
            // Needs a non-null container, name and signature, which the no-arg constructor does
            // not provide.
            return this.getContainer().equals(that.getContainer()) && this.name.equals(that.name) && this.signature.equals(that.signature) && Intrinsics.areEqual(this.owner, that.owner);
        }
        if (other instanceof KProperty) {
            KCallable computed = this.reflected;
            if (computed == null) {
                computed = computeReflected();
                this.reflected = computed;
            }
            return other.equals(computed);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes (container * 31 + name) * 31 + signature, with int overflow wrapping. The
        // receiver is left out, which still keeps equal objects' hashes equal.
        int containerHash = this.getContainer().hashCode() * 31;
        int combined = (this.name.hashCode() + containerHash) * 31;
        return this.signature.hashCode() + combined;
    }

    @Override
    public String toString() {
        KCallable computed = this.reflected;
        if (computed == null) {
            computed = computeReflected();
            this.reflected = computed;
        }
        // When the reflected object is this object, its toString would recurse. A fixed text is
        // built instead, for example "property size (Kotlin reflection is not available)".
        if (computed != this) {
            return computed.toString();
        }
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
