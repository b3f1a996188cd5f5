/*
 * Sets up process-wide services when the Android app starts. The constructor stores the object in
 * a static field, attachBaseContext installs secondary dex files, and onCreate builds shared
 * analytics, opens Realm with a named default file, starts config loading and registers two
 * process lifecycle observers. The framework runs these in that order, so getInstance works from
 * construction on. The billing observer is one lazily built object shared through
 * BillingClientLifecycle.instance, and the background listener sets inBackground when the process
 * lifecycle stops.
 */
package solmenia.app.scannerpdf;

import multidex.MultiDex;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import analytics.AnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.billing.BillingClientLifecycle;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Set;

import config.ConfigLoader;

import callback.ConfigCallback;

import kotlin.jvm.internal.Intrinsics;

import firebase.AppInstance;

public final class ScannerApplication extends Application implements LifecycleObserver {

  /**
   * Set by the constructor; getInstance throws instead of returning null if it is read before
   * that.
   */
  public static ScannerApplication instance;
  /**
   * Set true by AppLifecycleListener on the process ON_STOP event; this class never sets it back
   * to false.
   */
  public boolean inBackground;
  public FirebaseAnalytics firebaseAnalytics;
  public boolean appOpenAdShowing;

  public static final ScannerApplication getInstance() {
    ScannerApplication scannerApplication = instance;
    if (scannerApplication != null) {
      return scannerApplication;
    }
    Intrinsics.throwUninitializedPropertyAccessException("instance");
    throw null;
  }

  /**
   * Double-checked locking on the companion: the second null check inside the lock keeps two
   * racing threads from each building a BillingClientLifecycle, so every caller gets the one
   * stored in BillingClientLifecycle.instance.
   */
  public final BillingClientLifecycle getBillingClientLifecycle() {
    BillingClientLifecycle.Companion companion = BillingClientLifecycle.companion;
    Intrinsics.checkNotNullParameter(this, "app");
    BillingClientLifecycle billingClientLifecycle = BillingClientLifecycle.instance;
    if (billingClientLifecycle == null) {
      synchronized (companion) {
        billingClientLifecycle = BillingClientLifecycle.instance;
        if (billingClientLifecycle == null) {
          billingClientLifecycle = new BillingClientLifecycle(this, null);
          BillingClientLifecycle.instance = billingClientLifecycle;
        }
      }
    }
    return billingClientLifecycle;
  }

  /**
   * Assigning the static here makes getInstance usable before attachBaseContext and onCreate run.
   */
  public ScannerApplication() {
    Intrinsics.checkNotNullParameter(this, "<set-?>");
    instance = this;
  }

  @Override
  public void attachBaseContext(Context base) {
    Intrinsics.checkNotNullParameter(base, "base");
    super.attachBaseContext(base);
    // Installs the secondary dex files unless the VM already supports multidex
    Set<File> installedApk = MultiDex.installedApk;
    Log.i("MultiDex", "Installing application");
    String message;
    // On a VM with native multidex nothing is extracted and only the message is logged.
    if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
      message = "VM has multidex support, MultiDex support library is disabled.";
    } else {
      try {
        ApplicationInfo applicationInfo;
        // On a test Context getApplicationInfo can throw; that case is treated like a missing
        // ApplicationInfo.
        try {
          applicationInfo = getApplicationInfo();
        } catch (RuntimeException e) {
          Log.w("MultiDex",
              "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
              e);
          applicationInfo = null;
        }
        if (applicationInfo == null) {
          Log.i("MultiDex",
              "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
          // Returning here also skips the final log line.
          return;
        }
        // The dex files are read from the APK at sourceDir and placed under dataDir in a folder
        // named secondary-dexes.
        MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
            "secondary-dexes", "", true);
        message = "install done";
      } catch (Exception e) {
        Log.e("MultiDex", "MultiDex installation failure", e);
        // Any failure is rethrown unchecked, so the app does not start with classes missing.
        throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
      }
    }
    Log.i("MultiDex", message);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Lazily creates the shared FirebaseAnalytics instance
    if (AnalyticsHolder.analytics == null) {
      // Checked again under the lock so only one thread creates the instance.
      synchronized (AnalyticsHolder.lock) {
        if (AnalyticsHolder.analytics == null) {
          AppInstance appInstance = AppInstance.getInstance();
          appInstance.checkNotDeleted();
          AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(appInstance.applicationContext);
        }
      }
    }
    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
    Intrinsics.checkNotNull(firebaseAnalytics);
    Intrinsics.checkNotNullParameter(firebaseAnalytics, "<set-?>");
    this.firebaseAnalytics = firebaseAnalytics;

    synchronized (Realm.class) {
      Realm.init(this, "");
    }
    // The builder reads the context stored by Realm.init, so this must come after the init block.
    Context context = BaseRealm.applicationContext;
    RealmConfiguration.Builder builder = new RealmConfiguration.Builder(context);
    // Renaming this file makes Realm open a different database, and data saved under the old name
    // is no longer read.
    builder.fileName = "scannerpdf.realm";
    Realm.setDefaultConfiguration(builder.build());

    Context appContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
    // The callback holds this application and receives the config result.
    new ConfigLoader(appContext).load(new ConfigCallback(this));

    ProcessLifecycleOwner instance = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
    // Both observers get process-level events, so they react when the app as a whole moves between
    // foreground and background, not per activity.
    instance.getLifecycle().addObserver(getBillingClientLifecycle());
    instance.getLifecycle().addObserver(new AppLifecycleListener());
  }

  public static final class AppLifecycleListener implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
      ScannerApplication.getInstance().inBackground = true;
    }
  }
}
