package playbilling;

import java.util.AbstractList;

/** Play Billing stand-in: the billing library's immutable list under another name. */
public abstract class ReadOnlyList<E> extends AbstractList<E> {
}
