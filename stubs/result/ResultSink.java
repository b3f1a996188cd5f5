package result;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A task's result side (TaskCompletionSource.trySetResult) under another name. */
public final class ResultSink<T> {
    public final TaskCompletionSource<T> source;

    public ResultSink(TaskCompletionSource<T> source) {
        this.source = source;
    }

    public boolean offer(T value) {
        return source.trySetResult(value);
    }
}
