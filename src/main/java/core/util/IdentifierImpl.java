package core.util;

import java.util.Objects;

/** An Identifier that is equal to another exactly when it wraps an equal value. */
public final class IdentifierImpl implements Identifier {
    public final Object value;

    public IdentifierImpl(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentifierImpl && Objects.equals(value, ((IdentifierImpl) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
