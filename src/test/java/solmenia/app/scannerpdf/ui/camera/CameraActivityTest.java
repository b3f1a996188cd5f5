/*
 * Robolectric tests, with native graphics, of the camera screen working on a still picture instead
 * of a live camera. setUp draws a synthetic page with corners PAGE into a cached PNG, points
 * StandInCamera's image property at it, and grants camera and storage permissions. Tests click
 * buttons through the view binding, then use waitFor to run the main looper until the view model's
 * page count, the scan canvas or a view reaches the expected state. They also check dialogs, saved
 * toggles and the intents or results the activity produces.
 */
package solmenia.app.scannerpdf.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.StandInCamera;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.scanner.ui.AppPreferences;
import detection.PageDetectionTest;
import launcher.AppTestRunner;
import model.Page;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanCanvasView;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    /**
     * Corners in top-left, top-right, bottom-right, bottom-left order, matching the corner views
     * compared against them.
     */
    private static final Point[] PAGE = PageDetectionTest.PAGE;
    private Application app;
    private File pagePicture;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pagePicture = new File(app.getCacheDir(), "camera-page.png");
        Imgcodecs.imwrite(pagePicture.getPath(), PageDetectionTest.pagePicture(PAGE));
        // The image path travels as a system property, so a test can switch the frames mid-run by
        // resetting it.
        System.setProperty(StandInCamera.IMAGE_PROPERTY, pagePicture.getPath());
        // Pre-granting means the camera starts without a permission request; the permission test
        // denies first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 50 ms looper time and a 10 ms real sleep (about 15 s simulated, 3
        // s real); the sleep gives work on other threads time to post results.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The final check names what was awaited when the rounds run out.
        assertTrue(what, condition.getAsBoolean());
    }

    private static CameraActivity open(Intent intent) {
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    private static int count(CameraActivity activity) {
        // Unboxing the LiveData value assumes the count has been set.
        return activity.getViewModel().totalPage.getValue();
    }

    private static void capture(CameraActivity activity, int expectedCount) throws InterruptedException {
        activity.binding.buttonCapture.performClick();
        // Waits for the exact count, so a capture that adds two pages would time out.
        waitFor("page " + expectedCount + " added", () -> count(activity) == expectedCount);
    }

    @Test
    public void analyzerFindsThePageCornersAndClearsTheCanvasWithoutPage() throws Exception {
        CameraActivity activity = open(null);
        ScanCanvasView canvas = activity.binding.scanSurfaceView.scanCanvasView;
        // frameWidth stays null until the first analysed frame reaches the canvas.
        waitFor("outline drawn", () -> canvas.frameWidth != null);
        View[] corners = {canvas.topLeftCorner, canvas.topRightCorner, canvas.bottomRightCorner, canvas.bottomLeftCorner};
        for (int i = 0; i < 4; i++) {
            // Corner views are compared to the drawn page corners with a 4 pixel tolerance.
            assertEquals("x of corner " + i, PAGE[i].x, corners[i].getX(), 4);
            assertEquals("y of corner " + i, PAGE[i].y, corners[i].getY(), 4);
        }
        // The analysed frame is 640 wide; 480 is its height, used below.
        assertEquals(640f, canvas.frameWidth, 0);
        // The canvas draws the outline, scaled to the view: white on the page's top edge, nothing outside.
        Bitmap drawn = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        // Frame coordinates are scaled to view pixels; a 1280 by 960 view gives sx = sy = 2, so
        // the sample below lands at (640, 180).
        float sx = canvas.getWidth() / 640f, sy = canvas.getHeight() / 480f;
        int x = Math.round(320 * sx), y = Math.round(90 * sy);
        int lineAlpha = 0;
        // A 9 pixel vertical window absorbs line thickness and rounding around the expected edge
        // row.
        for (int dy = -4; dy <= 4; dy++) {
            lineAlpha = Math.max(lineAlpha, Color.alpha(drawn.getPixel(x, y + dy)));
        }
        // The strongest alpha found must exceed 0xC0 (192).
        assertTrue("outline drawn", lineAlpha > 0xC0);
        // Row 40 in frame units, above the page, must be left fully transparent.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(x, Math.round(40 * sy)));

        // A frame with no page: the searching hint, and the outline collapses to the origin.
        File blank = new File(app.getCacheDir(), "camera-blank.png");
        // Three points within one pixel of the origin give a picture with no page to detect.
        Imgcodecs.imwrite(blank.getPath(), PageDetectionTest.pagePicture(new Point(0, 0), new Point(1, 0), new Point(1, 1)));
        System.setProperty(StandInCamera.IMAGE_PROPERTY, blank.getPath());
        // The right-hand corners at zero show the outline has collapsed.
        waitFor("outline cleared", () -> canvas.topRightCorner.getX() == 0f && canvas.bottomRightCorner.getY() == 0f);
        assertEquals(app.getString(R.string.hint_searching), activity.binding.textHint.getText().toString());
    }

    @Test
    public void captureAddsPagesAlsoAfterAFlashToggle() throws Exception {
        CameraActivity activity = open(null);
        // The no-pages placeholder shows before the first capture.
        assertEquals(View.VISIBLE, activity.binding.viewNoPages.getVisibility());
        capture(activity, 1);
        Page page = activity.getViewModel().pages.get(0);
        assertTrue(new File(page.originalPath).isFile());
        assertTrue(new File(page.cropPath).isFile());
        // The last image path is the original picture, not the crop.
        assertEquals(page.originalPath, activity.getViewModel().lastImagePath.getValue());
        assertEquals("1", activity.binding.textPageCount.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.layoutPageCount.getVisibility());
        assertEquals(View.GONE, activity.binding.viewNoPages.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // The thumbnail is set asynchronously, hence waiting rather than asserting at once.
        waitFor("thumbnail shown", () -> activity.binding.imageThumbnail.getDrawable() != null);

        activity.binding.buttonFlash.performClick();
        assertTrue(activity.binding.scanSurfaceView.isFlashOn);
        assertTrue(activity.binding.buttonFlash.isSelected());
        // Capture must still add a page with the flash on.
        capture(activity, 2);
        assertEquals("2", activity.binding.textPageCount.getText().toString());
    }

    @Test
    public void togglesPersistAndAutoScanCapturesOnceTheOutlineHoldsStill() throws Exception {
        CameraActivity activity = open(null);
        // Auto-scan starts off from the preferences' initial state.
        assertFalse(activity.binding.buttonAutoScan.isSelected());
        activity.binding.buttonGrid.performClick();
        assertTrue(activity.binding.buttonGrid.isSelected());
        assertTrue(activity.binding.scanSurfaceView.scanCanvasView.gridEnabled);
        activity.binding.buttonAutoScan.performClick();
        // The click writes the preference immediately, not on leaving the screen.
        assertTrue(AppPreferences.instance.isAutoScan());
        assertTrue(activity.binding.buttonAutoScan.isSelected());
        // No capture click: auto-scan takes a page by itself, and the still picture keeps the
        // outline unchanged between frames.
        waitFor("auto capture", () -> count(activity) >= 1);

        // A second activity reads both toggles back from AppPreferences.
        CameraActivity reopened = open(null);
        assertTrue(reopened.binding.buttonAutoScan.isSelected());
        assertTrue(reopened.binding.scanSurfaceView.autoCaptureEnabled);
        assertTrue(reopened.binding.scanSurfaceView.scanCanvasView.gridEnabled);
        reopened.binding.buttonGrid.performClick();
        reopened.binding.buttonAutoScan.performClick();
        assertFalse(reopened.binding.scanSurfaceView.scanCanvasView.gridEnabled);
        assertFalse(reopened.binding.scanSurfaceView.autoCaptureEnabled);
        // get returns an Object, so the grid flag is cast to Boolean.
        assertFalse((Boolean) AppPreferences.instance.get("enable_grid_view", boolean.class));
    }

    @Test
    public void closeLeavesAtOnceWithoutPagesElseAfterTheDiscardDialog() throws Exception {
        CameraActivity empty = open(null);
        empty.binding.buttonClose.performClick();
        // With no pages, closing finishes without asking.
        assertTrue(empty.isFinishing());

        CameraActivity activity = open(null);
        capture(activity, 1);
        activity.binding.buttonClose.performClick();
        assertFalse(activity.isFinishing());
        // With a page, closing shows a discard dialog; its negative button keeps the activity and
        // its positive button finishes it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.binding.buttonClose.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryTurnsTwoPickedImagesIntoTwoPages() throws Exception {
        CameraActivity activity = open(null);
        activity.binding.buttonGallery.performClick();
        // The gallery button starts ACTION_PICK for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // newRawUri makes the first item and addItem a second with the same file, so two picked
        // items must give two pages.
        ClipData picked = ClipData.newRawUri("pages", Uri.fromFile(pagePicture));
        picked.addItem(new ClipData.Item(Uri.fromFile(pagePicture)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers the picked images back as if the picker returned them.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor("two pages", () -> count(activity) == 2);
        for (Page page : activity.getViewModel().pages) {
            assertTrue(new File(page.originalPath).isFile());
            assertTrue(new File(page.cropPath).isFile());
        }
    }

    @Test
    public void pagesDetailsGoesOnToTheEditorOrBackToIt() throws Exception {
        CameraActivity activity = open(null);
        capture(activity, 1);
        // Tapping the page count after capturing here opens ModifyActivity with the pages and
        // finishes the camera.
        activity.binding.layoutPageCount.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("solmenia.app.scannerpdf.ui.modify.ModifyActivity", editor.getComponent().getClassName());
        ArrayList<Page> pages = editor.getParcelableArrayListExtra("pages");
        assertEquals(activity.getViewModel().pages.get(0).originalPath, pages.get(0).originalPath);
        assertTrue(activity.isFinishing());

        // Opened from the editor with three pages: the count goes on from three, and only the new page goes back.
        Intent fromEditor = new Intent(app, CameraActivity.class).putExtra("countPage", 3).putExtra("thumbnailPath", pagePicture.getPath());
        // countPage and thumbnailPath put the camera in adding mode, so its count goes on from 3.
        CameraActivity adding = open(fromEditor);
        assertEquals("3", adding.binding.textPageCount.getText().toString());
        capture(adding, 4);
        adding.binding.layoutPageCount.performClick();
        // In adding mode the pages go back as an OK result instead of opening the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        assertEquals(1, shadowOf(adding).getResultIntent().getParcelableArrayListExtra("pages").size());
    }

    @Test
    public void cameraStartsOnceAllowedAndARefusalExplainsTheSettings() throws Exception {
        // Denying first makes the activity ask for the camera permission on start.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity allowed = open(null);
        answerCameraRequest(allowed, PackageManager.PERMISSION_GRANTED);
        waitFor("frames analysed", () -> allowed.binding.scanSurfaceView.scanCanvasView.frameWidth != null);

        // Denied again because the grant from the first half stays on the application.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity refused = open(null);
        answerCameraRequest(refused, PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(refused).getNextStartedActivity().getAction());
    }

    private void answerCameraRequest(CameraActivity activity, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must name the camera permission first.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting on the application before the callback means any permission check made
            // while handling the answer sees it granted.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // Delivers the answer straight to the activity's callback with the captured request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
    }
}
