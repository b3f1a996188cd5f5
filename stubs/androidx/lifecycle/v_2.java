package androidx.lifecycle;

/** MutableLiveData under its R8 name: d is getValue, k is setValue. */
public class v_2<T> extends MutableLiveData<T> {
    public v_2() {
    }

    public v_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void k(T value) {
        setValue(value);
    }
}
