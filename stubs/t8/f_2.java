package t8;

import java.io.IOException;

/**
 * firebase-encoders' ObjectEncoderContext under its R8 name, with the adds its encoders call: a a long, b a boolean,
 * e an int and f any value. Plain: the library's own adds take its final FieldDescriptor, not d_2.
 */
public interface f_2 {
    f_2 a(d_2 field, long value) throws IOException;

    f_2 b(d_2 field, boolean value) throws IOException;

    f_2 e(d_2 field, int value) throws IOException;

    f_2 f(d_2 field, Object value) throws IOException;
}
