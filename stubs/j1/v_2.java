package j1;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/** androidx.core.view.ViewCompat under its R8 name: n is offsetLeftAndRight, e_2 holds the relative-padding and direction calls. */
public class v_2 extends ViewCompat {
    /** ViewCompat's map of views to their animators. */
    public static final WeakHashMap<View, y_2> a = new WeakHashMap<>();

    protected v_2() {
    }

    public static void n(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }

    /** d is getLayoutDirection, e getPaddingEnd, f getPaddingStart, k setPaddingRelative. */
    public static class e_2 {
        public static int d(View view) {
            return ViewCompat.getLayoutDirection(view);
        }

        public static int e(View view) {
            return ViewCompat.getPaddingEnd(view);
        }

        public static int f(View view) {
            return ViewCompat.getPaddingStart(view);
        }

        public static void k(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
