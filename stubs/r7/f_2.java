package r7;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Material's MaterialShapeDrawable under its R8 name: o(Context) is initializeElevationOverlay, p setElevation,
 * s and t setStroke. The field o is its drawable state: a model put in o.a takes effect at the next invalidateSelf.
 * Copies made from its constant state (as a LayerDrawable makes when mutated) are f_2s too.
 */
public class f_2 extends MaterialShapeDrawable implements m_2 {
    public final b_2 o;
    private i_2 applied;

    public f_2(i_2 model) {
        super(model.a);
        this.applied = model;
        this.o = new b_2(model);
    }

    private f_2(MaterialShapeDrawableState state, i_2 model) {
        super(state);
        this.applied = model;
        this.o = new b_2(model);
    }

    @Override
    public ConstantState getConstantState() {
        MaterialShapeDrawableState state = (MaterialShapeDrawableState) super.getConstantState();
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                return new f_2(state, o.a);
            }

            @Override
            public int getChangingConfigurations() {
                return state.getChangingConfigurations();
            }
        };
    }

    public void o(Context context) {
        initializeElevationOverlay(context);
    }

    public void p(float elevation) {
        setElevation(elevation);
    }

    public void s(float width, int color) {
        setStroke(width, color);
    }

    public void t(float width, ColorStateList color) {
        setStroke(width, color);
    }

    @Override
    public void invalidateSelf() {
        if (o != null && o.a != applied) {
            applied = o.a;
            setShapeAppearanceModel(applied.a);
        }
        super.invalidateSelf();
    }

    /** The drawable state: a is the shape model. */
    public static final class b_2 {
        public i_2 a;

        public b_2(i_2 model) {
            this.a = model;
        }
    }
}
