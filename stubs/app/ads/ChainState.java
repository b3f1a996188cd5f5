// Ads SDK stand-in: the shared state of several preparation steps that finish together: each removes its key from
// pending; the callback hears once all are done, unless one recorded an error.
package app.ads;

import java.util.Set;

public final class ChainState {
    public final Object[] keys;
    public final Set<Object> pending;
    public final PrepareCallback callback;
    public Object value;
    public int status = -1;
    public Throwable error;
    public DataSink firstSink;

    public ChainState(Object[] keys, Set<Object> pending, Object value, PrepareCallback callback) {
        this.keys = keys;
        this.pending = pending;
        this.value = value;
        this.callback = callback;
    }
}
