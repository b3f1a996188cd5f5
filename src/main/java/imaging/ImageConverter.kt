package imaging

import android.graphics.ImageFormat
import androidx.camera.core.ImageProxy
import nu.pattern.OpenCV
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

/**
 * Camera images as OpenCV matrices.
 */
object ImageConverter {
    init {
        OpenCV.loadLocally()
    }

    /**
     * An RGBA Mat of the image: a captured JPEG is decoded; an analysis frame (YUV_420_888) is
     * read from its three planes, whatever their row and pixel strides.
     */
    @JvmStatic
    fun toMat(image: ImageProxy): Mat {
        val rgba = Mat()
        if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val bgr = Imgcodecs.imdecode(MatOfByte(*bytes), Imgcodecs.IMREAD_COLOR)
            Imgproc.cvtColor(bgr, rgba, Imgproc.COLOR_BGR2RGBA)
            bgr.release()
            return rgba
        }
        val width = image.width
        val height = image.height
        val i420 = ByteArray(width * height * 3 / 2)
        var pos = 0
        for ((index, plane) in image.planes.withIndex()) {
            // The U and V planes are subsampled by two in both directions.
            val shift = if (index == 0) 0 else 1
            val buffer = plane.buffer
            for (row in 0 until (height shr shift)) {
                for (col in 0 until (width shr shift)) {
                    i420[pos++] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                }
            }
        }
        val yuv = Mat(height * 3 / 2, width, CvType.CV_8UC1)
        yuv.put(0, 0, i420)
        Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_I420)
        yuv.release()
        return rgba
    }
}
