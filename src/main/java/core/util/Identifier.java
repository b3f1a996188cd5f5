package core.util;

/** Tells one config apart from another. */
public interface Identifier {
}
