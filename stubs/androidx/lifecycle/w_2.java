package androidx.lifecycle;

/** androidx.lifecycle.Observer under its R8 name: f is onChanged. */
public interface w_2<T> extends Observer<T> {
    void f(T value);

    @Override
    default void onChanged(T value) {
        f(value);
    }
}
