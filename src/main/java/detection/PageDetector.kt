package detection

import nu.pattern.OpenCV
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import scan.Quadrilateral

/**
 * Page detection: finds a document's outline in a camera frame or a picture.
 */
object PageDetector {
    init {
        OpenCV.loadLocally()
    }

    /**
     * The largest convex four-cornered outline that covers at least a tenth of the image (grey, RGB
     * or RGBA), found on the image's edges; null when there is none.
     */
    @JvmStatic
    fun findLargestQuadrilateral(image: Mat): Quadrilateral? {
        val edges = Mat()
        when (image.channels()) {
            4 -> Imgproc.cvtColor(image, edges, Imgproc.COLOR_RGBA2GRAY)
            3 -> Imgproc.cvtColor(image, edges, Imgproc.COLOR_RGB2GRAY)
            else -> image.copyTo(edges)
        }
        Imgproc.GaussianBlur(edges, edges, Size(5.0, 5.0), 0.0)
        Imgproc.Canny(edges, edges, 75.0, 200.0)
        // Thickens the edges so that small gaps in a page's border don't break its outline.
        Imgproc.dilate(edges, edges, Mat())
        val contours = ArrayList<MatOfPoint>()
        Imgproc.findContours(edges, contours, Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
        edges.release()
        val minArea = image.total() / 10.0
        for (contour in contours.sortedByDescending { Imgproc.contourArea(it) }) {
            if (Imgproc.contourArea(contour) < minArea) break
            val curve = MatOfPoint2f(*contour.toArray())
            val approx = MatOfPoint2f()
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true)
            if (approx.total() == 4L && Imgproc.isContourConvex(MatOfPoint(*approx.toArray()))) {
                return Quadrilateral(approx, sortCorners(approx.toArray()))
            }
        }
        return null
    }

    /** Top-left has the smallest x + y, bottom-right the largest; top-right the smallest y - x. */
    private fun sortCorners(p: Array<Point>): Array<Point> = arrayOf(
        p.minBy { it.x + it.y }, p.minBy { it.y - it.x }, p.maxBy { it.x + it.y }, p.maxBy { it.y - it.x })
}
