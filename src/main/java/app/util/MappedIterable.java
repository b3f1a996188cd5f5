/*
 * Lazily applies transform to each element of a source sequence as it is iterated. Each call to
 * iterator opens a new source iterator, so the sequence can be walked more than once, and no
 * element is transformed before next asks for it. Removal is rejected.
 */
package app.util;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.sequences.Sequence;

public final class MappedIterable<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappedIterable(Sequence<? extends T> sequence, Function1<? super T, ? extends R> function1) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) function1;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> sourceIterator;
            {
                // The source iterator opens when this iterator is created, not on the first
                // hasNext.
                sourceIterator = source.iterator();
            }

            @Override
            public boolean hasNext() {
                return sourceIterator.hasNext();
            }

            @Override
            public R next() {
                // Results are not cached, so walking the sequence twice calls transform again for
                // every element.
                return transform.invoke(sourceIterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
