package t8;

import com.google.firebase.encoders.ValueEncoderContext;

/** firebase-encoders' ValueEncoderContext under its R8 name. */
public interface h_2 extends ValueEncoderContext {
}
