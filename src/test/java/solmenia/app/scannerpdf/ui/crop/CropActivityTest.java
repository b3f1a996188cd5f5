/*
 * Drives the crop screen under Robolectric with native graphics, using a generated picture whose
 * page edges are known, and checks what the screen hands back. drawPicture writes the picture to
 * the cache directory. open passes its path as the "imagePath" extra and idles the main looper.
 * press clicks a button by id and idles again. returned asserts RESULT_OK and decodes the file
 * named by one extra of the result intent. The tests cover auto detection, keeping the full image,
 * rotation, cancelling, and the editor's round trip through this screen.
 */
package solmenia.app.scannerpdf.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import model.Page;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    // The test picture: 600x800, dark, a light 400x600 page at (100, 100), a red mark in the top-left corner.
    static final int WIDTH = 600, HEIGHT = 800, LEFT = 100, TOP = 100, RIGHT = 500, BOTTOM = 700;

    /**
     * Every call overwrites the same picture.png, so one test calling it twice reads one file. PNG
     * is lossless, so the exact red the rotation test compares survives the round trip through the
     * file; the quality argument does not matter for PNG.
     */
    static File drawPicture() throws IOException {
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(235, 235, 225));
        canvas.drawRect(LEFT, TOP, RIGHT, BOTTOM, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(10, 10, 40, 40, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static CropActivity open() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imagePath", drawPicture().getPath());
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Idling runs whatever the activity posted to the main thread during setup, so the views
        // and crop points are in place before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void press(CropActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap returned(CropActivity activity, String key) {
        // The RESULT_OK check lives here so every test that reads a returned picture also proves
        // the screen succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra(key));
    }

    /**
     * The tolerance is inclusive, so a difference exactly equal to it still passes.
     */
    static void assertNear(float expected, float actual, float tolerance) {
        assertTrue("expected " + expected + " but was " + actual, Math.abs(expected - actual) <= tolerance);
    }

    @Test
    public void autoDetectFindsThePageAndConfirmCropsIt() throws IOException {
        CropActivity activity = open();
        // Choosing the full image first means the corners checked below can only have come from
        // auto detection.
        press(activity, R.id.button_full_image);
        press(activity, R.id.button_auto_detect);
        // Crop points are in view coordinates: a picture corner maps to corner * scale plus the
        // polygon padding, less half a point's size because a point is placed by its top-left. For
        // example, if the image view is 300 wide, scale is 0.5 and the page's left edge at 100 is
        // expected at 50 + offset.
        float scale = activity.binding.imageView.getWidth() / (float) WIDTH;
        float offset = activity.getResources().getDimension(R.dimen.crop_polygon_padding) - activity.getResources().getDimension(R.dimen.crop_point_size) / 2;
        Map<Integer, PointF> points = activity.binding.cropView.getPoints();
        // The key order of the crop view's points is top-left, top-right, bottom-left,
        // bottom-right. Each coordinate may be off by 3 view pixels.
        float[][] corners = {{LEFT, TOP}, {RIGHT, TOP}, {LEFT, BOTTOM}, {RIGHT, BOTTOM}};
        for (int key = 0; key < 4; key++) {
            assertNear(corners[key][0] * scale + offset, points.get(key).x, 3);
            assertNear(corners[key][1] * scale + offset, points.get(key).y, 3);
        }

        press(activity, R.id.button_crop_done);
        Bitmap crop = returned(activity, "cropPath");
        // The 12-pixel slack allows detected edges that land a few pixels inside or outside the
        // light rectangle. The original keeps its full 600-pixel width.
        assertNear(RIGHT - LEFT, crop.getWidth(), 12);
        assertNear(BOTTOM - TOP, crop.getHeight(), 12);
        assertEquals(WIDTH, returned(activity, "originalPath").getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullImageThenConfirmKeepsTheWholePicture() throws IOException {
        CropActivity activity = open();
        press(activity, R.id.button_full_image);
        press(activity, R.id.button_crop_done);
        Bitmap crop = returned(activity, "cropPath");
        // With the full image kept, the crop may differ from the picture by at most one pixel per
        // side.
        assertNear(WIDTH, crop.getWidth(), 1);
        assertNear(HEIGHT, crop.getHeight(), 1);
    }

    @Test
    public void rotateRightThenLeftTurnsThePicture() throws IOException {
        CropActivity activity = open();
        press(activity, R.id.button_rotate_right);
        // A quarter turn swaps the sides, giving an 800x600 picture.
        assertEquals(HEIGHT, activity.originalBitmap.getWidth());
        assertEquals(WIDTH, activity.originalBitmap.getHeight());
        // Turned clockwise, the top-left mark is now in the top-right corner.
        assertEquals(Color.RED, activity.originalBitmap.getPixel(HEIGHT - 25, 25));
        press(activity, R.id.button_rotate_left);
        assertEquals(Color.RED, activity.originalBitmap.getPixel(25, 25));
        // This second left turn makes the net turn one quarter to the left.
        press(activity, R.id.button_rotate_left);
        press(activity, R.id.button_full_image);
        press(activity, R.id.button_crop_done);
        // Turned back and once more to the left, the mark is bottom-left, also in the returned picture (a JPEG).
        Bitmap original = returned(activity, "originalPath");
        assertEquals(HEIGHT, original.getWidth());
        // In the 800-wide, 600-high result, (25, WIDTH - 25) is near the bottom-left corner.
        // Colour ranges stand in for exact equality because JPEG shifts colours slightly.
        int mark = original.getPixel(25, WIDTH - 25);
        assertTrue(Color.red(mark) > 200 && Color.green(mark) < 60);
    }

    /** The editor opens the crop screen on its page and shows the crop it returns. */
    @Test
    public void editorShowsTheCroppedPage() throws IOException {
        String path = drawPicture().getPath();
        // The page starts with the same file as its original and its crop, and with both remaining
        // fields null.
        ArrayList<Page> pages = new ArrayList<>(List.of(new Page(path, path, null, null)));
        ModifyActivity editor = Robolectric.buildActivity(ModifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class).putParcelableArrayListExtra("pages", pages)).setup().get();
        editor.binding.btnCrop.performClick();
        // The editor's crop button is expected to start the crop screen for a result; its intent
        // is replayed into a real CropActivity.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        press(activity, R.id.button_crop_done);
        // receiveResult delivers the crop screen's code and intent to the editor as the system
        // would after the screen finishes.
        shadowOf(editor).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Page shown = editor.pagerAdapter.pages.get(0);
        // The editor shows the new crop unchanged, so the page's filtered path is the returned
        // crop path itself.
        assertEquals(shadowOf(activity).getResultIntent().getStringExtra("cropPath"), shown.filteredPath);
        assertNear(RIGHT - LEFT, BitmapFactory.decodeFile(shown.filteredPath).getWidth(), 12);
    }

    @Test
    public void cancelReturnsNoCrop() throws IOException {
        CropActivity activity = open();
        press(activity, R.id.button_crop_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancelling sets RESULT_CANCELED and no result intent, so callers find no path to read.
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }
}
