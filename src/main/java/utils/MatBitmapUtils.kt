/*
 * Converts by bringing the Mat to four channels in a temporary copy, reading out its bytes, and
 * packing each pixel into an int for the bitmap.
 */
package utils

import android.graphics.Bitmap
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * OpenCV matrices back into bitmaps.
 */
object MatBitmapUtils {
    /** An 8-bit grey, RGB or RGBA Mat as an ARGB_8888 bitmap of the same size. */
    @JvmStatic
    fun toBitmap(mat: Mat): Bitmap {
        val rgba = Mat()
        // Any channel count other than 1 or 3 is copied as it is and read as RGBA.
        when (mat.channels()) {
            1 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA)
            3 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA)
            else -> mat.copyTo(rgba)
        }
        val width = rgba.cols()
        val height = rgba.rows()
        val bytes = ByteArray(width * height * 4)
        rgba.get(0, 0, bytes)
        rgba.release()
        val argb = IntArray(width * height) { i ->
            val r = bytes[4 * i].toInt() and 255
            val g = bytes[4 * i + 1].toInt() and 255
            val b = bytes[4 * i + 2].toInt() and 255
            val a = bytes[4 * i + 3].toInt() and 255
            (a shl 24) or (r shl 16) or (g shl 8) or b
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(argb, 0, width, 0, 0, width, height)
        return bitmap
    }
}
