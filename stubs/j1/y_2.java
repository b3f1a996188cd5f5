package j1;

/** androidx.core.view.ViewPropertyAnimatorCompat under its R8 name; final in the library, and only named here as a type. */
public final class y_2 {
}
