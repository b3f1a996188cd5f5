package t8;

/** firebase-encoders' ValueEncoder under its R8 name: writes one value into a ValueEncoderContext (h_2). */
public interface g_2<T> extends b_2<T, h_2> {
}
