// Realm replacement: a reference to a native object, queued once the object is unreachable; a frees what it holds.
package io.realm.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public final class NativeObjectReference extends PhantomReference<Object> {
    private Runnable release;

    public NativeObjectReference(Object referent, ReferenceQueue<? super Object> queue, Runnable release) {
        super(referent, queue);
        this.release = release;
    }

    /** Frees the native side once; later calls do nothing. */
    public synchronized void a() {
        if (release != null) {
            release.run();
            release = null;
        }
    }
}
