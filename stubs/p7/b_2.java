package p7;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

/** Material's RippleUtils under its R8 name: a is sanitizeRippleDrawableColor. */
public final class b_2 {
    public static ColorStateList a(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
