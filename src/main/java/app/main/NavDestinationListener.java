package app.main;

import android.os.Bundle;
import android.view.MenuItem;

import b2.h_2;
import b2.o_2;

import solmenia.app.scannerpdf.ui.main.MainActivity;

public final class NavDestinationListener implements h_2.b_2 {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On every destination change, the last selected drawer item is unchecked. A null item means
     * none was selected.
     */
    @Override
    public final void a(h_2 controller, o_2 destination, Bundle arguments) {
        MenuItem item = this.activity.selectedNavItem;
        if (item != null) {
            item.setChecked(false);
        }
    }
}
