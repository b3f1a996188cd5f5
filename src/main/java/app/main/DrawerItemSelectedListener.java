/*
 * Handles taps in the main screen's navigation drawer and reacts to observed changes. Each
 * selection first schedules MainDelayedTask action 2 to close the drawer after 250 ms. It then
 * acts on the item id: it opens the store page, re-queries purchases, composes a feedback email,
 * shares a store link or shows the upgrade screen. When an observed value changes, onChanged posts
 * MainDelayedTask action 3, which refreshes the activity's premium-dependent UI.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationView;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.billing.BillingClientLifecycle;
import solmenia.app.scannerpdf.ui.main.MainActivity;

import java.util.Arrays;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener, Observer {
    public final MainActivity activity;

    @Override
    public void onChanged(Object obj) {
        // runOnUiThread runs the task at once when called on the main thread and otherwise queues
        // it there, so the refresh never touches views from another thread.
        this.activity.runOnUiThread(new MainDelayedTask(this.activity, 3));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Close the drawer shortly after the selection
        new Handler(Looper.getMainLooper()).postDelayed(new MainDelayedTask(this.activity, 2), 250L);
        String packageName = "";
        switch (menuItem.getItemId()) {
            case R.id.nav_rating: {
                PackageManager pm = this.activity.getPackageManager();
                try {
                    // If the lookup throws NameNotFoundException, the trace is printed and the
                    // store intent is still sent.
                    packageName = pm.getPackageInfo(this.activity.getPackageName(), 0).packageName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The market: scheme opens the store app. If no app handles it, startActivity
                    // throws ActivityNotFoundException, which the broad catch turns into the web
                    // URL below, opened in a browser.
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    this.activity.startActivity(intent);
                }
                break;
            }
            case R.id.nav_restore: {
                BillingClientLifecycle lifecycle = this.activity.billingClientLifecycle;
                // Restoring is left entirely to the activity's billing lifecycle object, called
                // with true.
                lifecycle.queryPurchasesAsync(true);
                break;
            }
            case R.id.nav_send: {
                Intent intent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare mailto: URI limits the targets to email apps. EXTRA_EMAIL
                // must be a String array, so the single address from resources is wrapped in one.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{this.activity.getResources().getString(R.string.feedback_email)});
                intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.subject_email));
                try {
                    // With no email app, the chooser launch throws ActivityNotFoundException and a
                    // short toast is shown instead.
                    this.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share: {
                PackageManager pm = this.activity.getPackageManager();
                try {
                    packageName = pm.getPackageInfo(this.activity.getPackageName(), 0).packageName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                String shareText = String.format("The best %1$s app!\n\nDownload at: %2$s",
                        Arrays.copyOf(new Object[]{this.activity.getResources().getString(R.string.app_name),
                        "https://play.google.com/store/apps/details?id=" + packageName}, 2));
                sendIntent.putExtra("android.intent.extra.TEXT", shareText);
                sendIntent.setType("text/plain");
                this.activity.startActivity(Intent.createChooser(sendIntent, "Share to..."));
                break;
            }
            case R.id.nav_upgrade:
                MainActivity.showUpgrade(this.activity, false, false, 2);
                break;
            default:
                break;
        }

        // Returning true for every id, unknown ones included, tells NavigationView the selection
        // was handled, so the tapped item is shown as selected.
        return true;
    }

    public DrawerItemSelectedListener(MainActivity activity, int kind) {
        this.activity = activity;
    }
}
