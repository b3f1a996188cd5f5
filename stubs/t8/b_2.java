package t8;

import java.io.IOException;

/** firebase-encoders' Encoder under its R8 name (package-private in the library): a writes a value into a context. */
public interface b_2<V, C> {
    void a(V value, C context) throws IOException;
}
