package com.google.android.material.button;

import android.graphics.drawable.Drawable;

/** Reaches MaterialButton's package-private setInternalBackground, which sets the background the button manages itself. */
public final class InternalBackground {
    public static void set(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
