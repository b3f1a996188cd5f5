/*
 * Keeps the latest value-or-error outcome in a LiveData and lets observers receive changes on an
 * Executor they choose. Each Result carries either a value or a Throwable. ExecutorObserver adapts
 * a caller's Observer to LiveData by handing each change to an ObserverRunnable on its executor.
 * The observers map is keyed by the caller's Observer and holds its adapter.
 */
package core.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import dispatch.ObserverRunnable;

public final class ObservableResult<T> implements Observable<T> {

    public final androidx.lifecycle.MutableLiveData<Result<T>> liveData = new androidx.lifecycle.MutableLiveData<>();
    public final Map<Observable.Observer<? super T>, ExecutorObserver<T>> observers = new HashMap<>();

    public static final class ExecutorObserver<T> implements androidx.lifecycle.Observer {
        public final AtomicBoolean active = new AtomicBoolean(true);
        public final Executor executor;
        public final Observable.Observer<? super T> listener;

        public ExecutorObserver(Executor executor, Observable.Observer<? super T> observer) {
            this.executor = executor;
            this.listener = observer;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            Result result = (Result) obj;
            // Delivery to the caller's listener runs on the chosen executor rather than directly
            // inside onChanged.
            this.executor.execute(new ObserverRunnable(this, result));
        }
    }

    public static final class Result<T> {
        public final T value;
        public final Throwable error;

        public Result(T value, Throwable th) {
            this.value = value;
            this.error = th;
        }

        public final boolean isSuccess() {
            // A null error means success even when value is also null.
            return this.error == null;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("[Result: <");
            // For value 5 this gives "[Result: <Value: 5>]".
            builder.append(isSuccess() ? new StringBuilder("Value: ").append(this.value) : new StringBuilder("Error: ").append(this.error));
            builder.append(">]");
            return builder.toString();
        }
    }
}
