/*
 * Handles the crop screen's toolbar buttons, with one listener per button chosen by actionId:
 * auto-detect, reset the corners to the full image, rotate either way, cancel, or finish.
 * Finishing maps the crop view's four corner points from view coordinates to bitmap pixels and
 * warps the original bitmap with PerspectiveWarp. It then saves both images and returns their
 * paths as RESULT_OK extras. Every button except cancel logs an analytics event.
 */
package app.ui.crop

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import app.scanner.image.ImageFileStore
import app.scanner.image.PerspectiveWarp
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.ScannerApplication
import solmenia.app.scannerpdf.ui.crop.CropActivity
import kotlin.math.min

internal class CropToolbarClickListener(private val cropActivity: CropActivity, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            2 -> {
                cropActivity.rotate(-90) // rotate -90
                val eventName = "zz_tap_rotate_left"
                // Names shorter than 40 characters pass through substring unchanged.
                ScannerApplication.instance.firebaseAnalytics.logEvent(eventName.substring(0, min(40, eventName.length)), Bundle())
            }
            3 -> {
                cropActivity.rotate(90) // rotate +90
                val eventName = "zz_tap_rotate_right"
                ScannerApplication.instance.firebaseAnalytics.logEvent(eventName.substring(0, min(40, eventName.length)), Bundle())
            }
            4 -> {
                cropActivity.setResult(Activity.RESULT_CANCELED)
                cropActivity.finish()
            }
            0 -> {
                cropActivity.autoDetect()
                // Firebase event names are limited to 40 characters
                val eventName = "zz_tap_auto_detect"
                ScannerApplication.instance.firebaseAnalytics.logEvent(eventName.substring(0, min(40, eventName.length)), Bundle())
            }
            1 -> {
                val bitmap = (cropActivity.binding.imageView.drawable as BitmapDrawable).bitmap
                // Keys 0 to 3 are top-left, top-right, bottom-left and bottom-right, which is the
                // order the finishing branch reads them in.
                val points = hashMapOf(
                    0 to PointF(0.0f, 0.0f),
                    1 to PointF(bitmap.width.toFloat(), 0.0f),
                    2 to PointF(0.0f, bitmap.height.toFloat()),
                    3 to PointF(bitmap.width.toFloat(), bitmap.height.toFloat()))
                cropActivity.binding.cropView.points = points
                cropActivity.binding.cropView.invalidate()
                val eventName = "zz_tap_no_crop"
                ScannerApplication.instance.firebaseAnalytics.logEvent(eventName.substring(0, min(40, eventName.length)), Bundle())
            }
            else -> {
                // This branch is reached for any actionId other than 0 to 4.
                val eventName = "zz_tap_done_crop"
                ScannerApplication.instance.firebaseAnalytics.logEvent(eventName.substring(0, min(40, eventName.length)), Bundle())
                try {
                    val points = cropActivity.binding.cropView.points
                    val bitmap = cropActivity.originalBitmap
                    // getValue throws if a corner key is missing, and the catch below turns that
                    // into showCropError.
                    val x1 = points.getValue(0).x
                    val x2 = points.getValue(1).x
                    val x3 = points.getValue(2).x
                    val x4 = points.getValue(3).x
                    val y1 = points.getValue(0).y
                    val y2 = points.getValue(1).y
                    val y3 = points.getValue(2).y
                    val y4 = points.getValue(3).y

                    // Map the polygon corners from view coordinates to bitmap pixels
                    val scaleX = bitmap.width / cropActivity.binding.imageView.width.toFloat()
                    val scaleY = bitmap.height / cropActivity.binding.imageView.height.toFloat()
                    val pointSize = cropActivity.resources.getDimension(R.dimen.crop_point_size).toInt()
                    val polyPadding = cropActivity.resources.getDimension(R.dimen.crop_polygon_padding).toInt()

                    // Each corner is shifted by the polygon padding and half a point size before
                    // scaling, and pointSize / 2 uses integer division. For example, a 2000 px
                    // bitmap in a 1000 px view gives scaleX 2.0, so x 100 with padding 20 and
                    // point size 40 maps to 2.0 * (100 - 20 + 20) = 200.
                    val warped = PerspectiveWarp.warp(
                            bitmap,
                            scaleX * (x1 - polyPadding + pointSize / 2),
                            scaleY * (y1 - polyPadding + pointSize / 2),
                            scaleX * (x2 - polyPadding + pointSize / 2),
                            scaleY * (y2 - polyPadding + pointSize / 2),
                            scaleX * (x3 - polyPadding + pointSize / 2),
                            scaleY * (y3 - polyPadding + pointSize / 2),
                            scaleX * (x4 - polyPadding + pointSize / 2),
                            scaleY * (y4 - polyPadding + pointSize / 2))
                    // The warped image is saved before the original. If either save returns null,
                    // the activity stays open with an error and no result is set.
                    val warpedFile = ImageFileStore.save(cropActivity, warped)
                    val originalFile = ImageFileStore.save(cropActivity, bitmap)

                    if (originalFile == null || warpedFile == null) {
                        cropActivity.showCropError()
                        return
                    }

                    val result = Intent()
                    result.putExtra("originalPath", originalFile.absolutePath)
                    result.putExtra("cropPath", warpedFile.absolutePath)
                    cropActivity.setResult(Activity.RESULT_OK, result)
                    cropActivity.finish()
                } catch (ex: Exception) {
                    // Any failure during mapping, warping or saving leaves the screen open and
                    // shows the crop error instead of returning a result.
                    ex.printStackTrace()
                    cropActivity.showCropError()
                }
            }
        }
    }
}
