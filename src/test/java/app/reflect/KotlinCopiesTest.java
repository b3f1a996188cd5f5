/*
 * Checks copies of Kotlin runtime types: IntRange iteration, equality and text; an iterable that
 * maps a Kotlin Sequence lazily; property and class references; a lambda's arity and rendered
 * signature; and ProductKey equality. Each test asserts only on the results of public calls.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.main.ProductKey;
import app.util.IsNull;
import app.util.MappedIterable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.junit.Test;
import ranges.IntRange;

public class KotlinCopiesTest {
    static class Owner {
    }

    @Test
    public void intRangeIteratesItsBoundsAndAllEmptyRangesAreEqual() {
        List<Integer> seen = new ArrayList<>();
        // Both bounds are inclusive, so 2..5 yields four values.
        for (int i : new IntRange(2, 5)) {
            seen.add(i);
        }
        assertEquals(Arrays.asList(2, 3, 4, 5), seen);
        assertEquals("2..5", new IntRange(2, 5).toString());
        // A range whose first bound exceeds its last is empty. Every empty range equals every
        // other, with the same hash, whatever its bounds.
        assertFalse(new IntRange(5, 1).iterator().hasNext());
        assertEquals(new IntRange(5, 1), new IntRange(3, 0));
        assertEquals(new IntRange(5, 1).hashCode(), new IntRange(3, 0).hashCode());
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
    }

    @Test
    public void mappedIterableMapsEachElementOnlyWhenReadAndCannotRemove() {
        int[] calls = {0};
        Sequence<Integer> source = SequencesKt.sequenceOf(1, null, 3);
        // filterNot with IsNull drops the null before mapping, which leaves 1 and 3.
        MappedIterable<Integer, String> mapped = new MappedIterable<>(SequencesKt.filterNot(source, IsNull.INSTANCE), n -> {
            calls[0]++;
            return "#" + n;
        });
        Iterator<String> items = mapped.iterator();
        // Creating the iterator maps nothing yet; the function first runs when next is called.
        assertEquals(0, calls[0]);
        assertEquals("#1", items.next());
        // toList takes a fresh iterator over mapped, so it sees both elements even though one was
        // already read from items.
        assertEquals(Arrays.asList("#1", "#3"), SequencesKt.toList(mapped));
        assertThrows(UnsupportedOperationException.class, items::remove);
    }

    @Test
    public void referencesReportTheirOwnerNameAndReceiver() {
        Object receiver = new Object();
        PropertyReferenceImpl ref = new PropertyReferenceImpl(receiver, Owner.class, "title", "getTitle()Ljava/lang/String;", 0);
        // The container matches a ClassReference built with a different second argument, so the
        // match here rests on the class.
        assertEquals(new ClassReference(Owner.class, "other"), ref.getContainer());
        assertEquals(Owner.class, ((ClassReference) ref.getContainer()).getJClass());
        assertEquals("property title (Kotlin reflection is not available)", ref.toString());
        // The references are equal even though the last argument differs (0 versus 2), while a
        // different receiver makes them unequal.
        assertEquals(ref, new PropertyReferenceImpl(receiver, Owner.class, "title", "getTitle()Ljava/lang/String;", 2));
        assertNotEquals(ref, new PropertyReferenceImpl(new Object(), Owner.class, "title", "getTitle()Ljava/lang/String;", 0));
        // With 1 as the last argument, isTopLevel is set.
        assertTrue(new PropertyReferenceImpl(receiver, Owner.class, "title", "sig", 1).isTopLevel);
    }

    static final class Greeter extends LambdaBase<Unit> implements Function1<String, Unit> {
        Greeter() {
            // The arity passed here is what getArity returns.
            super(1);
        }

        @Override
        public Unit invoke(String name) {
            return Unit.INSTANCE;
        }
    }

    @Test
    public void lambdasRenderTheirFunctionTypeAndProductKeysCompareByTheirFunction() {
        assertEquals(1, new Greeter().getArity());
        // toString renders the function interface together with its parameter and return types.
        assertEquals("Function1<java.lang.String, kotlin.Unit>", new Greeter().toString());
        ProductKey key = new ProductKey(null);
        assertFalse(key.b());
        // A key built with null is expected to equal one built with a function, and to differ from
        // an unrelated object.
        assertEquals(key, new ProductKey(() -> 1));
        assertNotEquals(key, new Object());
    }
}
