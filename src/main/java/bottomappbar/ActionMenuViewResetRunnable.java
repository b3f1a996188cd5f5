package bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

/** Puts the menu where it belongs for the FAB alignment mode and attachment the animation ended with. */
public final class ActionMenuViewResetRunnable implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int fabAlignmentMode;
    public final boolean fabAttached;

    public ActionMenuViewResetRunnable(BottomAppBar bottomAppBar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }

    @Override
    public void run() {
        menuView.setTranslationX(bottomAppBar.menuTranslationX(menuView, fabAlignmentMode, fabAttached));
    }
}
