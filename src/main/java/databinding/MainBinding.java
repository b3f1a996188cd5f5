package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import solmenia.app.scannerpdf.R;

/** The views of layout main (MainActivity): the drawer that holds the home screen. */
public final class MainBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;

    private MainBinding(DrawerLayout root) {
        this.root = root;
        this.drawerLayout = root;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    public static MainBinding bind(View view) {
        return new MainBinding((DrawerLayout) view);
    }
}
