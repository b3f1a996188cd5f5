/*
 * Wraps the home screen's DrawerLayout root and looks up the toolbar, navigation view, two buttons
 * and the ad container once by id. inflate builds the tree from layout main without a parent and
 * hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import solmenia.app.scannerpdf.R;

/** The views of layout main (MainActivity): the drawer that holds the home screen, its buttons and the ad container. */
public final class MainBinding {
    public final DrawerLayout root;
    /**
     * Same object as root, kept under both names.
     */
    public final DrawerLayout drawerLayout;
    public final MaterialToolbar toolbar;
    public final NavigationView navView;
    public final Button premiumFeatureButton;
    public final Button cameraButton;
    public final LinearLayout adContainer;

    private MainBinding(DrawerLayout root) {
        this.root = root;
        this.drawerLayout = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navView = root.findViewById(R.id.nav_view);
        this.premiumFeatureButton = root.findViewById(R.id.button_premium_feature);
        this.cameraButton = root.findViewById(R.id.button_camera);
        this.adContainer = root.findViewById(R.id.ad_container);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    public static MainBinding bind(View view) {
        // Any view passed here must be a DrawerLayout, or the cast throws ClassCastException.
        return new MainBinding((DrawerLayout) view);
    }
}
