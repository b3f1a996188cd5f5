/*
 * Routes a view click to one of three actions chosen by kind. Kind 0 opens the premium feature
 * when PremiumManager reports premium and shows the upgrade screen otherwise. Kind 1 starts
 * CameraActivity, and any other value cancels the held AlertDialog. target holds either the
 * activity or the dialog, and onClick casts it according to kind.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.scanner.ui.PremiumManager;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;
import solmenia.app.scannerpdf.ui.main.MainActivity;

public final class MainClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                MainActivity activity = (MainActivity)this.target;
                PremiumManager premiumManager = PremiumManager.Companion.getInstance();
                if (premiumManager.isPremium()) {
                    activity.openPremiumFeature();
                } else {
                    MainActivity.showUpgrade(activity, true, false, 2);
                }
                break;
            case 1:
                MainActivity mainActivity = (MainActivity)this.target;
                mainActivity.startActivity(new Intent(mainActivity, CameraActivity.class));
                break;
            default:
                ((AlertDialog)this.target).cancel();
        }
    }

    /**
     * Precondition: kind must be 0 or 1 here, since any other value reaches the default branch and
     * fails casting the activity to AlertDialog.
     */
    public MainClickHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Kind is fixed at 2, so a click always lands in the default branch and cancels this dialog.
     */
    public MainClickHandler(AlertDialog alertDialog) {
        this.kind = 2;
        this.target = alertDialog;
    }

}
