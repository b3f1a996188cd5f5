// CameraX stand-in (device): a future that is done from the start, with a value or with a failure.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import concurrent.ListenableFuture;

/**
 * Exceptions thrown by executor.execute reach the caller here, and a null listener is not rejected
 * first; CameraX's ImmediateFuture checks both arguments for null and catches and logs such
 * exceptions.
 */
public abstract class ImmediateFuture<V> implements ListenableFuture<V> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }

    @Override
    public abstract V get() throws ExecutionException;

    public static final class ImmediateSuccessfulFuture<V> extends ImmediateFuture<V> {
        public final V value;

        public ImmediateSuccessfulFuture(V value) {
            this.value = value;
        }

        @Override
        public V get() {
            return value;
        }
    }

    public static final class ImmediateFailedFuture<V> extends ImmediateFuture<V> {
        public final Throwable cause;

        public ImmediateFailedFuture(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public V get() throws ExecutionException {
            throw new ExecutionException(cause);
        }
    }
}
