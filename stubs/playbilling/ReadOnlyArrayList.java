package playbilling;

/** Play Billing stand-in: an immutable list over an array; EMPTY holds nothing. */
public final class ReadOnlyArrayList<E> extends ReadOnlyList<E> {
    public static final ReadOnlyList EMPTY = new ReadOnlyArrayList<>(new Object[0]);

    private final Object[] items;

    private ReadOnlyArrayList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
