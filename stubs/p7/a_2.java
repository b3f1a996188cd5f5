package p7;

import com.google.android.material.ripple.RippleDrawableCompat;

/** Material's RippleDrawableCompat under its R8 name. */
public class a_2 extends RippleDrawableCompat {
    public a_2(r7.i_2 model) {
        super(model.a);
    }
}
