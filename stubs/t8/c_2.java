package t8;

/** firebase-encoders' EncodingException under its R8 name (final in the library, so a plain RuntimeException here). */
public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
