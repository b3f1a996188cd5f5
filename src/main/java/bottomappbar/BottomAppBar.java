package bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Material's BottomAppBar with the animation state its listeners here keep: o0 counts the running
 * mode-change animations, j0 is the mode animator, k0 the menu animator and p0 a menu waiting to
 * replace the current one (0 for none).
 */
public class BottomAppBar extends com.google.android.material.bottomappbar.BottomAppBar {
    public int o0;
    public Animator j0;
    public Animator k0;
    public int p0;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One mode-change animation has ended. */
    public static void x(BottomAppBar bar) {
        bar.o0--;
    }

    public void n(int menuRes) {
        replaceMenu(menuRes);
    }

    /** Where the menu sits for a FAB alignment mode: shifted to the start when an end-aligned FAB is attached. */
    public int menuTranslationX(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        return getActionMenuViewTranslationX(menuView, fabAlignmentMode, fabAttached);
    }
}
