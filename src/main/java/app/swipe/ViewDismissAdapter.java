package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import j1.v_2;

import k1.d_2;

public class ViewDismissAdapter implements d_2 {

    public final SwipeDismissBehavior behavior;

    public ViewDismissAdapter(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean a(View child, d_2.a_2 arguments) {
        if (!behavior.canSwipeDismissView(child)) {
            return false;
        }

        boolean isRtl = v_2.e_2.d(child) == 1;
        int direction = com.google.android.material.behavior.SwipeDirection.of(behavior);
        // Slide out to the left for start-to-end in RTL or end-to-start in LTR
        boolean dismissDirection =
                (direction == 0 && isRtl) || (direction == 1 && !isRtl);
        // Moving the child by its full width puts it fully off screen; the sign of the shift picks
        // left or right.
        int translationXValue = child.getWidth();
        if (dismissDirection) {
            translationXValue = -translationXValue;
        }

        v_2.n(child, translationXValue);
        // The child is also made fully transparent, so nothing shows even if the shift leaves part
        // of it on screen.
        child.setAlpha(0.0F);
        // The behavior's owner is told, as after a swipe, so it can remove the child.
        if (behavior.getListener() != null) {
            behavior.getListener().onDismiss(child);
        }

        return true;
    }
}
