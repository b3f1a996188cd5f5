package app.scanner.image

import android.graphics.Bitmap
import detection.PageDetector
import utils.BitmapMatUtils

/**
 * The processing a picked picture gets before it becomes a page: like a capture, it is cropped to
 * the page found in it and straightened.
 */
object BitmapProcessor {
    /** The page found in the picture, straightened; the picture itself when no page is found. */
    @JvmStatic
    fun process(bitmap: Bitmap): Bitmap {
        val mat = BitmapMatUtils.toMat(bitmap)
        val page = PageDetector.findLargestQuadrilateral(mat)
        mat.release()
        // Corners come clockwise (top-left, top-right, bottom-right, bottom-left); warp takes the
        // bottom-left before the bottom-right.
        val p = page?.points ?: return bitmap
        return PerspectiveWarp.warp(bitmap,
            p[0].x.toFloat(), p[0].y.toFloat(), p[1].x.toFloat(), p[1].y.toFloat(),
            p[3].x.toFloat(), p[3].y.toFloat(), p[2].x.toFloat(), p[2].y.toFloat())
    }
}
