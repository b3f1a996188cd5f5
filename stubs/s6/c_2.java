package s6;

import com.google.android.gms.tasks.OnCanceledListener;

/** Play services' OnCanceledListener under its R8 name: k is onCanceled. */
public interface c_2 extends OnCanceledListener {
    void k();

    @Override
    default void onCanceled() {
        k();
    }
}
