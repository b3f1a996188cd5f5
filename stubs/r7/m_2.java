package r7;

import com.google.android.material.shape.Shapeable;

/** Material's Shapeable under its R8 name. */
public interface m_2 extends Shapeable {
    default void setShapeAppearanceModel(i_2 model) {
        setShapeAppearanceModel(model.a);
    }
}
