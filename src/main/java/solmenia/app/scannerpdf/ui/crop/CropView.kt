package solmenia.app.scannerpdf.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import solmenia.app.scannerpdf.R
import kotlin.math.hypot

/**
 * The crop outline over the picture: four draggable corner points (0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right) and the lines between them. The view overhangs the picture by
 * crop_polygon_padding on each side; a point is the top-left of its handle, whose centre
 * (x + crop_point_size / 2) marks the corner.
 */
class CropView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var points: Map<Int, PointF> = emptyMap()

    private val pointSize = resources.getDimension(R.dimen.crop_point_size)
    private val padding = resources.getDimension(R.dimen.crop_polygon_padding)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.crop_line)
        style = Paint.Style.STROKE
        strokeWidth = pointSize / 8
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.crop_point) }
    private var dragged: Int? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = pointSize / 2
        val corners = (0..3).map { points[it] ?: return }
        for ((a, b) in listOf(0 to 1, 1 to 3, 3 to 2, 2 to 0)) {
            canvas.drawLine(corners[a].x + half, corners[a].y + half, corners[b].x + half, corners[b].y + half, linePaint)
        }
        corners.forEach { canvas.drawCircle(it.x + half, it.y + half, half, pointPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val half = pointSize / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = points.entries.firstOrNull {
                hypot(event.x - it.value.x - half, event.y - it.value.y - half) <= pointSize
            }?.key
            MotionEvent.ACTION_MOVE -> {
                val key = dragged ?: return false
                // The corner stays on the picture.
                val x = (event.x - half).coerceIn(padding - half, width - padding - half)
                val y = (event.y - half).coerceIn(padding - half, height - padding - half)
                points = points + (key to PointF(x, y))
                invalidate()
            }
            else -> dragged = null
        }
        return dragged != null
    }
}
