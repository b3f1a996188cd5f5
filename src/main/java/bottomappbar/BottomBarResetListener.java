/*
 * Animator listener for a BottomAppBar. On start it increments the bar's o0 field; on end it calls
 * BottomAppBar.x with the bar and sets j0 to null.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public class BottomBarResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomBarResetListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bottomAppBar.o0++;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.x(bottomAppBar);
        bottomAppBar.j0 = null;
    }
}
