/*
 * Builds and updates a MaterialButton's background drawable from the shape model, tint, stroke and
 * ripple settings held in public fields. updateBackground puts a stroke layer and a fill layer, in
 * that order, inside an InsetDrawable under a RippleDrawable with a mask, and stores the outer
 * drawable in layerDrawable. The getters find layers again by those fixed indexes.
 * setVerticalInsets and setShapeAppearanceModel either rebuild the whole background or, without a
 * rebuild, adjust padding or patch the existing layers.
 */
package material.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.color.MaterialColors;
import solmenia.app.scannerpdf.R;

import j1.v_2;
import j1.y_2;

import java.util.WeakHashMap;

import p7.b_2;

import r7.f_2;
import r7.i_2;
import r7.m_2;

public class MaterialButtonHelper {
    /**
     * The static block fixes this to true on every SDK level, so updateBackground builds a
     * RippleDrawable and getMaterialDrawable goes through the InsetDrawable.
     */
    public static final boolean USE_RIPPLE_DRAWABLE;
    public static final boolean BELOW_API_23;

    public final MaterialButton materialButton;

    public i_2 shapeAppearanceModel;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    public int radius;

    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public Drawable maskDrawable;
    public boolean checkable;

    /**
     * Holds the outermost drawable from updateBackground: the RippleDrawable, or the three-layer
     * LayerDrawable in the other branch. Every layer lookup starts here and returns null until
     * updateBackground has run.
     */
    public LayerDrawable layerDrawable;

    public int elevation;
    public boolean drawSurfaceColorStroke = false;
    /**
     * While true, setVerticalInsets and setShapeAppearanceModel don't call updateBackground,
     * though setShapeAppearanceModel still patches the existing layers.
     */
    public boolean backgroundOverwritten = false;
    public boolean radiusSet = false;

    static {
        int i = Build.VERSION.SDK_INT;
        USE_RIPPLE_DRAWABLE = true;
        // True for SDK 22 and below, false from 23 on. On SDK 22, for example,
        // setShapeAppearanceModel rebuilds the background instead of patching it.
        BELOW_API_23 = i <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, i_2 shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final void setVerticalInsets(int top, int bottom) {
        WeakHashMap<View, y_2> weakHashMap = v_2.a;
        int paddingStart = v_2.e_2.f(this.materialButton);
        int paddingTop = this.materialButton.getPaddingTop();
        int paddingEnd = v_2.e_2.e(this.materialButton);
        int paddingBottom = this.materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.backgroundOverwritten) {
            updateBackground();
        }
        // Padding was captured before the insets changed and the background was rebuilt, and top
        // and bottom are shifted by the inset change. Example: top padding 10, old insetTop 6 and
        // new top 4 give 10 + 4 - 6 = 8.
        v_2.e_2.k(this.materialButton, paddingStart, (paddingTop + top) - oldInsetTop, paddingEnd, (paddingBottom + bottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        MaterialButton materialButton = this.materialButton;
        f_2 background = new f_2(this.shapeAppearanceModel);
        background.o(this.materialButton.getContext());
        background.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            background.setTintMode(mode);
        }
        background.t(this.strokeWidth, this.strokeColor);
        f_2 surfaceColorStroke = new f_2(this.shapeAppearanceModel);
        // This second layer has tint 0 and a stroke of the same width, coloured with colorSurface
        // only when drawSurfaceColorStroke is true and 0 otherwise.
        surfaceColorStroke.setTint(0);
        surfaceColorStroke.s(this.strokeWidth, this.drawSurfaceColorStroke ? MaterialColors.getColor(this.materialButton, R.attr.colorSurface) : 0);
        Drawable drawable;
        if (USE_RIPPLE_DRAWABLE) {
            f_2 mask = new f_2(this.shapeAppearanceModel);
            this.maskDrawable = mask;
            mask.setTint(-1);
            // Inside the InsetDrawable the stroke layer sits at index 0 and the fill at index 1,
            // and getMaterialDrawable reads those indexes back. Passing the mask to the
            // constructor gives the RippleDrawable two layers: content and mask.
            RippleDrawable rippleDrawable = new RippleDrawable(b_2.a(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceColorStroke, background}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
            drawable = rippleDrawable;
            this.layerDrawable = rippleDrawable;
        } else {
            p7.a_2 rippleCompat = new p7.a_2(this.shapeAppearanceModel);
            this.maskDrawable = rippleCompat;
            rippleCompat.setTintList(b_2.a(this.rippleColor));
            this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceColorStroke, background, this.maskDrawable});
            drawable = new InsetDrawable(this.layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        com.google.android.material.button.InternalBackground.set(materialButton, drawable);
        f_2 materialBackground = getMaterialBackground();
        if (materialBackground != null) {
            materialBackground.p(this.elevation);
        }
    }

    public void setShapeAppearanceModel(i_2 shapeAppearanceModel) {
        // The field is stored first because the rebuild path reads it in updateBackground.
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (BELOW_API_23 && !this.backgroundOverwritten) {
            MaterialButton materialButton = this.materialButton;
            WeakHashMap<View, y_2> weakHashMap = v_2.a;
            int paddingStart = v_2.e_2.f(materialButton);
            int paddingTop = this.materialButton.getPaddingTop();
            int paddingEnd = v_2.e_2.e(this.materialButton);
            int paddingBottom = this.materialButton.getPaddingBottom();
            updateBackground();
            v_2.e_2.k(this.materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        if (getMaterialBackground() != null) {
            f_2 materialBackground = getMaterialBackground();
            // The model is written into each existing layer's o.a and the layer is invalidated, so
            // no new drawables are built.
            materialBackground.o.a = shapeAppearanceModel;
            materialBackground.invalidateSelf();
        }
        if (getMaterialStrokeBackground() != null) {
            f_2 materialStrokeBackground = getMaterialStrokeBackground();
            materialStrokeBackground.o.a = shapeAppearanceModel;
            materialStrokeBackground.invalidateSelf();
        }
        if (getMaterialShape() != null) {
            getMaterialShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public m_2 getMaterialShape() {
        LayerDrawable layerDrawable = this.layerDrawable;
        // With more than two layers (the three-layer form) the mask is at index 2. With exactly
        // two (the RippleDrawable's content and mask) it is at index 1. Fewer layers, or no
        // drawable, gives null.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.layerDrawable.getNumberOfLayers() > 2) {
                return (m_2) this.layerDrawable.getDrawable(2);
            }
            return (m_2) this.layerDrawable.getDrawable(1);
        }
        return null;
    }

    public final f_2 getMaterialDrawable(boolean stroke) {
        LayerDrawable layerDrawable = this.layerDrawable;
        f_2 drawable = null;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (USE_RIPPLE_DRAWABLE) {
            // A stroke value of true picks index 0, the surface-colour stroke layer, and false
            // picks index 1, the fill.
            drawable = (f_2) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0);
        } else {
            drawable = (f_2) this.layerDrawable.getDrawable(!stroke ? 1 : 0);
        }
        return drawable;
    }

    public f_2 getMaterialBackground() {
        return getMaterialDrawable(false);
    }

    public final f_2 getMaterialStrokeBackground() {
        return getMaterialDrawable(true);
    }

    public final void updateStroke() {
        f_2 materialBackground = getMaterialBackground();
        f_2 materialStrokeBackground = getMaterialStrokeBackground();
        // The stroke layer is restroked only when a fill layer is found too. With no background
        // built, nothing happens.
        if (materialBackground != null) {
            materialBackground.t(this.strokeWidth, this.strokeColor);
            if (materialStrokeBackground != null) {
                materialStrokeBackground.s(this.strokeWidth, this.drawSurfaceColorStroke ? MaterialColors.getColor(this.materialButton, R.attr.colorSurface) : 0);
            }
        }
    }
}
