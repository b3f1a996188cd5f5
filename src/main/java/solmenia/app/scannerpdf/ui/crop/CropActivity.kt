package solmenia.app.scannerpdf.ui.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.crop.CropToolbarClickListener
import databinding.ActivityCropBinding
import detection.PageDetector
import solmenia.app.scannerpdf.R
import utils.BitmapMatUtils
import kotlin.math.min

/**
 * Crops the picture at extra "imagePath": the corner points start on the page found in it and can
 * be dragged; the toolbar detects again, takes the full image, rotates, cancels or confirms
 * (CropToolbarClickListener).
 */
class CropActivity : AppCompatActivity() {
    lateinit var binding: ActivityCropBinding
    lateinit var originalBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        originalBitmap = intent.getStringExtra("imagePath")?.let { BitmapFactory.decodeFile(it) } ?: run {
            showCropError()
            finish()
            return
        }
        binding.toolbarButtons.forEachIndexed { action, button -> button.setOnClickListener(CropToolbarClickListener(this, action)) }
        binding.holder.post { showImage() }
    }

    /** Turns the picture by [degrees] (negative: to the left) and looks for the page in it again. */
    fun rotate(degrees: Int) {
        originalBitmap = BitmapMatUtils.rotate(originalBitmap, degrees)
        showImage()
    }

    /** Puts the corner points on the page found in the shown picture, or on the picture's corners when none is found. */
    fun autoDetect() {
        val shown = (binding.imageView.drawable as BitmapDrawable).bitmap
        val mat = BitmapMatUtils.toMat(shown)
        val page = PageDetector.findLargestQuadrilateral(mat)?.points
        mat.release()
        // Detected corners come clockwise; the crop view keys bottom-left 2 and bottom-right 3.
        val corners = page?.let { listOf(it[0], it[1], it[3], it[2]).map { p -> PointF(p.x.toFloat(), p.y.toFloat()) } }
            ?: listOf(PointF(0f, 0f), PointF(shown.width.toFloat(), 0f), PointF(0f, shown.height.toFloat()),
                PointF(shown.width.toFloat(), shown.height.toFloat()))
        val offset = resources.getDimension(R.dimen.crop_polygon_padding).toInt() - resources.getDimension(R.dimen.crop_point_size).toInt() / 2
        binding.cropView.points = corners.withIndex().associate { (key, p) -> key to PointF(p.x + offset, p.y + offset) }
        binding.cropView.invalidate()
    }

    fun showCropError() {
        Toast.makeText(this, R.string.crop_error, Toast.LENGTH_SHORT).show()
    }

    /** Shows the picture scaled to fit the screen, with the crop view overhanging it by the padding on each side. */
    private fun showImage() {
        val padding = resources.getDimension(R.dimen.crop_polygon_padding).toInt()
        val scale = min((binding.holder.width - 2 * padding) / originalBitmap.width.toFloat(),
            (binding.holder.height - 2 * padding) / originalBitmap.height.toFloat())
        val width = (originalBitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (originalBitmap.height * scale).toInt().coerceAtLeast(1)
        binding.imageView.setImageBitmap(Bitmap.createScaledBitmap(originalBitmap, width, height, true))
        binding.imageView.layoutParams = FrameLayout.LayoutParams(width, height, android.view.Gravity.CENTER)
        binding.cropView.layoutParams = FrameLayout.LayoutParams(width + 2 * padding, height + 2 * padding, android.view.Gravity.CENTER)
        autoDetect()
    }
}
