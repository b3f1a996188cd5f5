/*
 * Finishes a BottomAppBar menu animation unless it was cancelled. On end, a non-zero p0 is reset
 * to 0, the menu is cleared and the value is passed to n. An ActionMenuViewResetRunnable built
 * from the stored view, count and flag then runs. It is posted to the menu view in that case and
 * run at once otherwise.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;


public class BottomBarMenuAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int savedCount;
    public final boolean hideNavigation;

    /**
     * Set by onAnimationCancel and read in onAnimationEnd, because Android also calls
     * onAnimationEnd after a cancel. A cancelled run skips all end work.
     */
    public boolean cancelled;

    public BottomBarMenuAnimatorListener(
            BottomAppBar bottomAppBar,
            ActionMenuView menuView,
            int savedCount,
            boolean hideNavigation) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.savedCount = savedCount;
        this.hideNavigation = hideNavigation;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // Read before p0 is reset below, so it records whether a menu swap happens.
            boolean runningCustomAnimation = bottomAppBar.p0 != 0;

            // If a new menu was requested during the animation, swap it in.
            int pendingMenuResId = bottomAppBar.p0;
            if (pendingMenuResId != 0) {
                bottomAppBar.p0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(pendingMenuResId);
            }

            ActionMenuViewResetRunnable resetActionMenuViewRunnable = new ActionMenuViewResetRunnable(
                    bottomAppBar,
                    menuView,
                    savedCount,
                    hideNavigation);

            // Post so the newly inflated menu items are present before the runnable runs.
            if (runningCustomAnimation) {
                menuView.post(resetActionMenuViewRunnable);
            } else {
                resetActionMenuViewRunnable.run();
            }
        }
    }
}
