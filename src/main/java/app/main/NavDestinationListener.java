/*
 * Clears the check mark on the activity's selectedNavItem each time the NavController moves to
 * another destination, so a drawer item stays highlighted only until navigation changes.
 */
package app.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import solmenia.app.scannerpdf.ui.main.MainActivity;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MenuItem item = this.activity.selectedNavItem;
        if (item != null) {
            item.setChecked(false);
        }
    }
}
