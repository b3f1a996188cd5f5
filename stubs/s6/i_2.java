package s6;

/** Play services' Task under its R8 name. */
public abstract class i_2<T> extends com.google.android.gms.tasks.Task<T> {
}
