package app.modify.async

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import solmenia.app.scannerpdf.ui.modify.ModifyActivity

// The editor's page filters on OpenCV. Each takes the page as an RGBA Mat (BitmapMatUtils.toMat),
// leaves it untouched and returns a new Mat (RGB or grey) that MatBitmapUtils.toBitmap turns back.

/** Auto: stretches the contrast, so the darkest tone becomes black and the lightest white. */
class AutoFilter : ModifyActivity.ImageFilter {
    override fun apply(mat: Mat): Mat {
        val rgb = Mat()
        Imgproc.cvtColor(mat, rgb, Imgproc.COLOR_RGBA2RGB)
        val stretched = Mat()
        // As one channel, so that the three colours share one range and keep their balance.
        Core.normalize(rgb.reshape(1), stretched, 0.0, 255.0, Core.NORM_MINMAX)
        return stretched.reshape(3)
    }
}

/** Magic: evens out the lighting, so the paper turns white while ink and colours stay. */
class MagicFilter : ModifyActivity.ImageFilter {
    override fun apply(mat: Mat): Mat {
        val rgb = Mat()
        Imgproc.cvtColor(mat, rgb, Imgproc.COLOR_RGBA2RGB)
        // The paper's own brightness around each pixel: each channel with its darker strokes, up to
        // a tenth of the page wide, closed over.
        val size = ((minOf(rgb.cols(), rgb.rows()) / 10) or 1).toDouble()
        val background = Mat()
        Imgproc.morphologyEx(rgb, background, Imgproc.MORPH_CLOSE, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(size, size)))
        val result = Mat()
        Core.divide(rgb, background, result, 255.0)
        return result
    }
}

/** Grayscale: one grey level a pixel. */
class GrayscaleFilter : ModifyActivity.ImageFilter {
    override fun apply(mat: Mat): Mat {
        val gray = Mat()
        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGBA2GRAY)
        return gray
    }
}

/** Black and white: each pixel black or white, by how dark it is against its surroundings. */
class BlackWhiteFilter : ModifyActivity.ImageFilter {
    override fun apply(mat: Mat): Mat {
        val gray = GrayscaleFilter().apply(mat)
        val block = maxOf(minOf(gray.cols(), gray.rows()) / 8 or 1, 3)
        val result = Mat()
        Imgproc.adaptiveThreshold(gray, result, 255.0, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, block, 10.0)
        return result
    }
}

/** The "None" preview: the page as it is. */
class NoneFilterPreview(private val page: Mat) : ModifyActivity.ImageFilter {
    override fun apply(mat: Mat): Mat = page
}
