package cb;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines.Dispatchers under its R8 name: a is Default. */
public final class n0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
