package app.util

import android.graphics.Bitmap
import org.opencv.core.Mat
import utils.BitmapMatUtils

/** The bitmap as an RGBA Mat: BitmapMatUtils.toMat under the name the editor uses. */
fun bitmapToMat(bitmap: Bitmap): Mat = BitmapMatUtils.toMat(bitmap)
