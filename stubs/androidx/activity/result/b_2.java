package androidx.activity.result;

/** androidx.activity.result.ActivityResultCallback under its R8 name: a is onActivityResult. */
public interface b_2<O> extends ActivityResultCallback<O> {
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
