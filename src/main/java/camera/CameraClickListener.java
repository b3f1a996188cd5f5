/*
 * Handles clicks for several camera-screen controls in one listener class, with the branch chosen
 * by an integer fixed at construction. Action 0 takes a picture, 1 closes the screen or asks
 * first, 2 and 3 flip the stored auto-scan and grid preferences, 4 opens page details, 5 toggles
 * the flash, and any other value opens the gallery or asks for storage permission. Capture, page
 * details and gallery are ignored while the activity's progress bar is visible. Most branches then
 * log a fixed event name through the application's FirebaseAnalytics. The activity's binding must
 * be set before any branch that reads it, or the click throws.
 */
package camera;

import android.os.Bundle;
import android.view.View;

import androidx.camera.core.ImageCapture;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityCameraBinding;
import extensions.ContextExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanSurfaceView;
import solmenia.app.scannerpdf.ui.camera.CameraActivity;

import app.scanner.ui.AdManager;
import app.scanner.ui.AppPreferences;
import app.scanner.ui.DialogHelper;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls through to the gallery branch.
     */
    public final int action;
    /**
     * Activity whose binding, view model, preferences refresh methods and launchers the branches
     * use.
     */
    public final CameraActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    // Reading binding before the activity has set it throws here rather than
                    // carrying on with null.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Capture is accepted only while the progress bar is GONE; it is shown while a
                // page is being processed, so taps during processing are ignored.
                if (binding.progressBar.getVisibility() == View.GONE) {
                    ActivityCameraBinding captureBinding = activity.binding;
                    if (captureBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    captureBinding.scanSurfaceView.takePicture();
                    AdManager adManager = AdManager.instance;
                    // When no AdManager instance exists, ad counting is skipped and the capture
                    // still proceeds.
                    if (adManager != null) {
                        adManager.countAndShow(activity, null);
                    }
                    // Trims the name to at most 40 characters; "zz_tap_capture_picture" has 22, so
                    // min(40, 22) keeps the whole name.
                    String eventName = "zz_tap_capture_picture".substring(0, Math.min(40, 22));
                    Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    // The trimmed name and an empty Bundle are passed on; a null firebaseAnalytics
                    // throws just above instead.
                    firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                    return;
                }
                return;
            }
            case 1: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no captured pages there is nothing to lose, so the activity finishes at
                // once without a dialog.
                if (activity.getViewModel().pages.isEmpty()) {
                    activity.finish();
                    return;
                }
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                String title = activity.getString(R.string.discard_changes);
                String message = activity.getString(R.string.discard_changes_msg);
                String positiveText = activity.getString(R.string.discard);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.discard)");
                String negativeText = activity.getString(R.string.cancel);
                // The positive text is null-checked because showDialog needs it, while the title,
                // message and negative text are passed unchecked; FinishActivityAction finishes
                // the activity when DialogHelper invokes it.
                DialogHelper.showDialog(dialogHelper, activity, title, message, positiveText, negativeText, false, new FinishActivityAction(activity), null, 160);
                return;
            }
            case 2: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Creates the AppPreferences singleton with a null argument on first use; the same
                // check is repeated before the write below.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(null);
                }
                AppPreferences appPreferences = AppPreferences.instance;
                Intrinsics.checkNotNull(appPreferences);
                // Inverts the stored flag, so true is written back as false under "auto_scan".
                boolean autoScan = !appPreferences.isAutoScan();
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(null);
                }
                AppPreferences updatedPreferences = AppPreferences.instance;
                Intrinsics.checkNotNull(updatedPreferences);
                updatedPreferences.put("auto_scan", autoScan);
                // Runs only after the new value has been written.
                activity.updateAutoScanButton();
                return;
            }
            case 3: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(null);
                }
                AppPreferences appPreferences = AppPreferences.instance;
                Intrinsics.checkNotNull(appPreferences);
                // get returns an Object; it must not be null and is cast to Boolean, so a stored
                // value of another type throws ClassCastException.
                Object gridValue = appPreferences.get("enable_grid_view", Boolean.TYPE);
                Intrinsics.checkNotNull(gridValue);
                // Inverts the grid flag, for example false becomes true under "enable_grid_view".
                boolean gridEnabled = !((Boolean) gridValue).booleanValue();
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(null);
                }
                AppPreferences updatedPreferences = AppPreferences.instance;
                Intrinsics.checkNotNull(updatedPreferences);
                updatedPreferences.put("enable_grid_view", gridEnabled);
                activity.updateGridView();
                return;
            }
            case 4: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The same progress-bar rule as capture: page details open only while no page is
                // being processed.
                if (binding.progressBar.getVisibility() == View.GONE) {
                    activity.openPagesDetails();
                    // "zz_tap_pages_details" has 20 characters, so the full name is kept.
                    String eventName = "zz_tap_pages_details".substring(0, Math.min(40, 20));
                    Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                    return;
                }
                return;
            }
            case 5: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ScanSurfaceView scanSurfaceView = binding.scanSurfaceView;
                int flashMode;
                // flashMode is kept in step with isFlashOn: on or off. The listener
                // hears about the change before the camera is reset.
                boolean flashOn = !scanSurfaceView.isFlashOn;
                scanSurfaceView.isFlashOn = flashOn;
                if (flashOn) {
                    scanSurfaceView.getListener().onFlashOn();
                    flashMode = ImageCapture.FLASH_MODE_ON;
                } else {
                    scanSurfaceView.getListener().onFlashOff();
                    flashMode = ImageCapture.FLASH_MODE_OFF;
                }
                scanSurfaceView.flashMode = flashMode;
                // The new flashMode is stored on the view before resetCamera runs.
                scanSurfaceView.resetCamera();
                androidx.camera.lifecycle.c_2 cameraProvider = scanSurfaceView.cameraProvider;
                // camera becomes null when no camera provider is set; otherwise it is reassigned
                // from the provider, using the lifecycle owner and the preview, capture and
                // analysis objects.
                scanSurfaceView.camera = cameraProvider == null ? null : cameraProvider.a(scanSurfaceView.getLifecycleOwner(), y.o_2.c, scanSurfaceView.preview, scanSurfaceView.imageCapture, scanSurfaceView.imageAnalysis);
                // Logged on every flash toggle, whichever way it went; "zz_tap_switch_flash" has
                // 19 characters.
                String eventName = "zz_tap_switch_flash".substring(0, Math.min(40, 19));
                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                return;
            }
            default: {
                CameraActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCameraBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Gallery access follows the same progress-bar rule as capture.
                if (binding.progressBar.getVisibility() == View.GONE) {
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.countAndShow(activity, null);
                    }
                    // With storage read permission already granted the gallery opens directly;
                    // otherwise the activity's storage permission launcher is started and the
                    // gallery is not opened here.
                    if (ContextExtensionsKt.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        activity.openGallery();
                    } else {
                        activity.storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                    }
                    // "zz_tap_gallery" has 14 characters, and it is logged whether or not the
                    // permission prompt was shown.
                    String eventName = "zz_tap_gallery".substring(0, Math.min(40, 14));
                    Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The action number is fixed for the listener's lifetime; each control gets its own instance.
     */
    public CameraClickListener(CameraActivity cameraActivity, int action) {
        this.action = action;
        this.activity = cameraActivity;
    }
}
