package app.scanner.image

import android.graphics.Bitmap
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import utils.BitmapMatUtils
import utils.MatBitmapUtils
import kotlin.math.hypot
import kotlin.math.max

/**
 * Straightens a quadrilateral part of a picture into a rectangle (the crop of a page).
 */
object PerspectiveWarp {
    /**
     * The quadrilateral with corners top-left (x1, y1), top-right (x2, y2), bottom-left (x3, y3) and
     * bottom-right (x4, y4), in the bitmap's pixels, mapped onto a rectangle as wide as its longer
     * horizontal side and as high as its longer vertical side.
     */
    @JvmStatic
    fun warp(bitmap: Bitmap, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float): Bitmap {
        val width = max(hypot(x2 - x1, y2 - y1), hypot(x4 - x3, y4 - y3)).toDouble()
        val height = max(hypot(x3 - x1, y3 - y1), hypot(x4 - x2, y4 - y2)).toDouble()
        val corners = MatOfPoint2f(
            Point(x1.toDouble(), y1.toDouble()), Point(x2.toDouble(), y2.toDouble()),
            Point(x3.toDouble(), y3.toDouble()), Point(x4.toDouble(), y4.toDouble()))
        val target = MatOfPoint2f(Point(0.0, 0.0), Point(width, 0.0), Point(0.0, height), Point(width, height))
        val transform = Imgproc.getPerspectiveTransform(corners, target)
        val source = BitmapMatUtils.toMat(bitmap)
        val warped = Mat()
        Imgproc.warpPerspective(source, warped, transform, Size(width, height))
        source.release()
        return MatBitmapUtils.toBitmap(warped).also { warped.release() }
    }
}
