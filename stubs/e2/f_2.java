package e2;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Material's MaterialColors under its R8 name: c is getColor(View, attr). */
public final class f_2 {
    public static int c(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }
}
