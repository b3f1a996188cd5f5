package t8;

/** firebase-encoders' ObjectEncoder under its R8 name: writes an object's fields into an f_2. */
public interface e_2<T> extends b_2<T, f_2> {
}
