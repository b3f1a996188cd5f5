package core.util;

/** A source of values that observers are told about. */
public interface Observable<T> {
    interface Observer<T> {
        void onNewData(T value);

        void onError(Throwable error);
    }
}
