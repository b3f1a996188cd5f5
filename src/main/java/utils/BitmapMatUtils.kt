package utils

import android.graphics.Bitmap
import android.graphics.Matrix
import nu.pattern.OpenCV
import org.opencv.core.CvType
import org.opencv.core.Mat

/** Bitmaps into OpenCV matrices (MatBitmapUtils goes the other way) and bitmap rotation. */
object BitmapMatUtils {
    init {
        OpenCV.loadLocally()
    }

    /** The bitmap's pixels as an RGBA Mat (CV_8UC4), the layout the app's image code works on. */
    @JvmStatic
    fun toMat(bitmap: Bitmap): Mat {
        val width = bitmap.width
        val height = bitmap.height
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        val rgba = ByteArray(argb.size * 4)
        for (i in argb.indices) {
            val color = argb[i]
            rgba[4 * i] = (color shr 16).toByte()
            rgba[4 * i + 1] = (color shr 8).toByte()
            rgba[4 * i + 2] = color.toByte()
            rgba[4 * i + 3] = (color ushr 24).toByte()
        }
        val mat = Mat(height, width, CvType.CV_8UC4)
        mat.put(0, 0, rgba)
        return mat
    }

    /** A copy of the bitmap turned clockwise by the given degrees (negative turns it back). */
    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
