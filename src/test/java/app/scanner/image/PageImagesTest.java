package app.scanner.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import detection.PageDetectionTest;
import utils.MatBitmapUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageImagesTest {
    // The test page's corners: top-left, top-right, bottom-right, bottom-left.
    private static final Point[] P = PageDetectionTest.PAGE;

    private static void assertPageOnly(Bitmap page) {
        // Each pixel 6 px in from a corner is still page: the corners landed on the page's.
        int w = page.getWidth(), h = page.getHeight();
        for (int[] xy : new int[][] {{6, 6}, {w - 7, 6}, {6, h - 7}, {w - 7, h - 7}, {w / 2, h / 2}}) {
            assertTrue("light at " + xy[0] + "," + xy[1], Color.red(page.getPixel(xy[0], xy[1])) > 200);
        }
    }

    @Test
    public void warpAndGalleryProcessingStraightenThePage() {
        Bitmap picture = MatBitmapUtils.toBitmap(PageDetectionTest.pagePicture(P));
        // The longer horizontal side is the bottom one (470 px), the longer vertical the right (about 322 px).
        Bitmap warped = PerspectiveWarp.warp(picture, 120, 80, 520, 100, 90, 400, 560, 420);
        assertEquals(470, warped.getWidth(), 2);
        assertEquals(322, warped.getHeight(), 2);
        assertPageOnly(warped);

        Bitmap processed = BitmapProcessor.process(picture);
        assertEquals(470, processed.getWidth(), 6);
        assertEquals(322, processed.getHeight(), 6);
        assertPageOnly(processed);
    }

    @Test
    public void savedPictureReadsBackWithItsSize() throws Exception {
        Bitmap picture = MatBitmapUtils.toBitmap(PageDetectionTest.pagePicture(P));
        File file = ImageFileStore.save(RuntimeEnvironment.getApplication(), picture);
        assertNotNull(file);
        assertTrue(file.getPath().contains("cache"));
        // decodeStream: decodeFile's close needs java.io opened to Robolectric on Java 17.
        Bitmap read;
        try (FileInputStream in = new FileInputStream(file)) {
            read = BitmapFactory.decodeStream(in);
        }
        assertEquals(640, read.getWidth());
        assertEquals(480, read.getHeight());
    }
}
