// Plain stand-in for the Google Mobile Ads SDK internals: provider wrappers, set unions and immutable sets.
package app.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

interface LazyValue<T> {
    T get();
}

/** Builds its value once, on the first get(), and hands out the same object after. */
class Provider2<T> implements InstanceProvider<T>, LazyValue<T> {
    public static final Object EMPTY = new Object();
    private Provider<T> provider;
    private Object value = EMPTY;

    public Provider2(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (value == EMPTY) {
            value = provider.get();
            provider = null;
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyValue<T> lazy(Provider<T> provider) {
        return provider instanceof LazyValue ? (LazyValue<T>) provider : new Provider2<>(provider);
    }
}

class DoubleCheck<T> extends Provider2<T> {
    public static final Object UNINITIALIZED = EMPTY;

    public DoubleCheck(Provider<T> provider) {
        super(provider);
    }
}

class CachingProvider<T> extends Provider2<T> {
    public static final Object UNINITIALIZED = EMPTY;

    public CachingProvider(Provider<T> provider) {
        super(provider);
    }
}

class LazyProvider<T> extends Provider2<T> {
    public LazyProvider(Provider<T> provider) {
        super(provider);
    }
}

/** Stands in for a provider that is wired later, to close a cycle in the graph. */
class DelegateFactory<T> implements InstanceProvider<T> {
    private Provider<T> delegate;

    public T get() {
        if (delegate == null) {
            throw new IllegalStateException("delegate not set");
        }
        return delegate.get();
    }

    /**
     * Unlike Dagger's DelegateFactory, which throws NullPointerException for a null delegate, this
     * stub accepts one; get() then throws as if no delegate had been set.
     */
    public static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
        DelegateFactory<T> factory = (DelegateFactory<T>) delegateFactory;
        if (factory.delegate != null) {
            throw new IllegalStateException("delegate already set");
        }
        factory.delegate = delegate;
    }
}

class DelegatingProvider<T> extends DelegateFactory<T> {
}

/** The union of the values of single providers and of the collections of set providers. */
class SetUnion<T> implements InstanceProvider<Set<T>> {
    private final List<Provider<T>> singles;
    private final List<Provider<Collection<T>>> collections;

    public SetUnion(List<Provider<T>> singles, List<Provider<Collection<T>>> collections) {
        this.singles = singles;
        this.collections = collections;
    }

    /**
     * Dagger's SetFactory throws NullPointerException on a null element; here a null from any
     * single provider or collection goes into the set.
     */
    public Set<T> get() {
        Set<T> set = new LinkedHashSet<>();
        for (Provider<T> single : singles) {
            set.add(single.get());
        }
        for (Provider<Collection<T>> collection : collections) {
            set.addAll(collection.get());
        }
        return Collections.unmodifiableSet(set);
    }
}

/** A numbered factory (source provider and id), or the union of single providers and set providers. */
class SetFactory<T> implements InstanceProvider<T> {
    public static final int SIZE_HINT = 0;
    public static final int c = 0;
    private final SetUnion<Object> union;
    private final int id;

    @SuppressWarnings("unchecked")
    public SetFactory(List singles, List collections) {
        union = new SetUnion<>(singles, collections);
        id = -1;
    }

    public SetFactory(Provider<?> source, int id) {
        union = null;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (union != null) {
            return (T) union.get();
        }
        switch (id) {
            case 11: return (T) new SessionState();
            case 12: return (T) new org.json.JSONObject();
            case 15: return (T) new ToolSource2();
            case 17: return (T) new StateSource();
            case 18: return (T) new EventsSource();
            case 19: return (T) new EventSource();
            case 20: return (T) new FilterSource();
            case 21: return (T) new SessionConfig();
            case 24: return (T) new HookSource();
            case 25: return (T) new MediaSource4();
            case 26: return (T) new CacheSource2();
            case 29: return (T) new ProviderSet();
            default: return null;
        }
    }
}

class ProviderSetFactory<T> extends SetUnion<T> {
    public static final int INIT_MARKER = 0;

    public ProviderSetFactory(List<Provider<T>> singles, List<Provider<Collection<T>>> collections) {
        super(singles, collections);
    }
}

class FixedSet<T> extends java.util.AbstractSet<T> {
    public static final int MAX_TABLE_SIZE = 1 << 30;
    private final Set<T> items;

    FixedSet(Collection<T> items) {
        this.items = Collections.unmodifiableSet(new LinkedHashSet<>(items));
    }

    public java.util.Iterator<T> iterator() {
        return items.iterator();
    }

    public int size() {
        return items.size();
    }
}

class HolderSet<T> extends FixedSet<T> {
    HolderSet(Collection<T> items) {
        super(items);
    }
}

class HandlerSet<T> extends FixedSet<T> {
    HandlerSet(Collection<T> items) {
        super(items);
    }
}

class ItemSet<T> extends FixedSet<T> {
    public static final int BASE_MARKER = 0;

    ItemSet(Collection<T> items) {
        super(items);
    }
}

class FixedSetBuilder<T> {
    final List<T> items;

    public FixedSetBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public FixedSetBuilder<T> add(T item) {
        items.add(item);
        return this;
    }

    public FixedSetBuilder<T> addAll(Collection<? extends T> more) {
        items.addAll(more);
        return this;
    }

    public FixedSet<T> build() {
        return new FixedSet<>(items);
    }
}

class HolderSetBuilder<T> extends FixedSetBuilder<T> {
    public HolderSetBuilder(int expectedSize) {
        super(expectedSize);
    }

    public HolderSet<T> build() {
        return new HolderSet<>(items);
    }
}

/** Both an immutable set builder (expected size) and a factory of the handler source (scope and providers). */
class HandlerBuilder<T> extends FixedSetBuilder<T> implements InstanceProvider<Object> {
    public HandlerBuilder(int expectedSize) {
        super(expectedSize);
    }

    public HandlerBuilder(Object scope, Provider<?> source, Provider<?> other) {
        super(0);
    }

    public Object get() {
        return new HandlerSource2();
    }

    public HandlerSet<T> build() {
        return new HandlerSet<>(items);
    }
}

/** Both an immutable set builder (expected size) and a set union (singles and collections). */
class SetBuilder<T> extends FixedSetBuilder<T> implements InstanceProvider<Set<T>> {
    private final SetUnion<T> union;

    public SetBuilder(int expectedSize) {
        super(expectedSize);
        union = null;
    }

    public SetBuilder(List<Provider<T>> singles, List<Provider<Collection<T>>> collections) {
        super(0);
        union = new SetUnion<>(singles, collections);
    }

    public ItemSet<T> build() {
        return new ItemSet<>(items);
    }

    public Set<T> get() {
        return union.get();
    }
}

/** A value bound to a target: a binding key, or the executor that delivers to a listener. */
class Binding<T> {
    public final T value;
    public final Object target;

    public Binding(T value, Object target) {
        this.value = value;
        this.target = target;
    }
}

class KeyedProvider<T> extends Binding<T> {
    public KeyedProvider(T value, Object executor) {
        super(value, executor);
    }
}

class Memoized<T> extends Binding<T> {
    public Memoized(T value, Object executor) {
        super(value, executor);
    }
}

class ListenerPair<T> extends Binding<T> {
    public ListenerPair(T value, Object executor) {
        super(value, executor);
    }
}

class ListenerEntry<T> extends Binding<T> {
    public ListenerEntry(T value, Object executor) {
        super(value, executor);
    }
}
