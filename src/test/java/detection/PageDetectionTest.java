/*
 * Checks PageDetector.findLargestQuadrilateral on drawn frames. A light four-sided page on a dark
 * 640 by 480 background must give back its corners, and a small light square must give nothing.
 * PAGE and pagePicture also serve CameraImageTest.
 */
package detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

import scan.Quadrilateral;

public class PageDetectionTest {
    static {
        // Loads the OpenCV native library bundled with the Java package when the class
        // initialises, before any Mat is made.
        nu.pattern.OpenCV.loadLocally();
    }

    /** A light, slightly skewed page on a dark background, corners clockwise from top-left. */
    public static final Point[] PAGE = {new Point(120, 80), new Point(520, 100), new Point(560, 420), new Point(90, 400)};

    public static Mat pagePicture(Point... corners) {
        // Mat takes rows first, then columns, so this frame is 640 wide and 480 high, with three
        // 8-bit channels.
        Mat mat = new Mat(480, 640, CvType.CV_8UC3, new Scalar(30, 35, 40));
        Imgproc.fillConvexPoly(mat, new MatOfPoint(corners), new Scalar(230, 230, 225));
        return mat;
    }

    @Test
    public void findsThePageCornersAndNothingOnAFrameWithoutPage() {
        Quadrilateral found = PageDetector.findLargestQuadrilateral(pagePicture(PAGE));
        assertNotNull(found);
        assertEquals(4, found.points.length);
        for (int i = 0; i < 4; i++) {
            // Corners must come back in PAGE's order, each coordinate within 4 pixels.
            assertEquals("x of corner " + i, PAGE[i].x, found.points[i].x, 4);
            assertEquals("y of corner " + i, PAGE[i].y, found.points[i].y, 4);
        }
        assertEquals(4, found.contour.total());

        // A small light square is no page: too small a part of the frame.
        Mat noPage = pagePicture(new Point(300, 220), new Point(340, 220), new Point(340, 260), new Point(300, 260));
        // The square is 40 by 40, which is 1600 pixels, about 0.5% of the 307200-pixel frame.
        assertNull(PageDetector.findLargestQuadrilateral(noPage));
    }
}
