package r7;

import com.google.android.material.shape.ShapeAppearanceModel;

/** Material's ShapeAppearanceModel under its R8 name; its builder-made constructor is private, so this hands on the real model it holds. */
public final class i_2 {
    public final ShapeAppearanceModel a;

    public i_2(ShapeAppearanceModel model) {
        this.a = model;
    }
}
