package hb;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx.coroutines.internal.MainDispatcherLoader under its R8 name: a is the main dispatcher. */
public final class n_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
