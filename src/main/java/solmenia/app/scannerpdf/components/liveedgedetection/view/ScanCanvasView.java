/*
 * Draws an optional grid that splits the view into equal thirds, plus a quadrilateral whose
 * vertices are the x and y positions of four child corner views. The grid is drawn in view pixels.
 * After that, if frameWidth and frameHeight are both set, the canvas is scaled so that corner
 * positions given in frame coordinates land on view pixels. All corners start at the origin, so
 * the outline is a single point until they are moved.
 */
package solmenia.app.scannerpdf.components.liveedgedetection.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import solmenia.app.scannerpdf.R;

import canvas.ViewRunnable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Canvas view used to draw quad image edge lines
 */
public final class ScanCanvasView extends FrameLayout {


    public boolean active;

    /**
     * Size of the coordinate space the corner positions use; while either is null no scaling is
     * applied and corners are read as view pixels.
     */
    public Float frameWidth;

    public Float frameHeight;

    // Holds canvas drawables
    public Paint gridPaint = new Paint();
    /**
     * linePaint strokes the quad edges, while gridPaint keeps Paint's default fill style, so it
     * draws the grid lines and also fills the quadrilateral.
     */
    public Paint linePaint = new Paint();
    public Paint outlinePaint = new Paint();


    /**
     * Child views used only as holders of the vertex positions; their own size plays no part in
     * drawing.
     */
    public View topLeftCorner;
    public View topRightCorner;
    public View bottomRightCorner;
    public View bottomLeftCorner;


    public boolean gridEnabled;

    /**
     * Both are fixed at 3, which gives two inner lines in each direction.
     */
    public final int columns;
    public final int rows;

    /**
     * Moving all four corners to (0, 0) collapses the outline and its fill to a single point.
     */
    public final void resetCorners() {
        this.topLeftCorner.setX(0.0F);
        this.topLeftCorner.setY(0.0F);
        this.topRightCorner.setX(0.0F);
        this.topRightCorner.setY(0.0F);
        this.bottomRightCorner.setX(0.0F);
        this.bottomRightCorner.setY(0.0F);
        this.bottomLeftCorner.setX(0.0F);
        this.bottomLeftCorner.setY(0.0F);
    }

    /**
     * Only the flag changes; the grid shows or hides at the next draw, and this method does not
     * request one.
     */
    public final void setEnableGridView(boolean enable) {
        this.gridEnabled = enable;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable updateRunnable;

    @Override
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Children are drawn first, so the grid and the outline appear on top of them.
        super.dispatchDraw(canvas);
        int rowHeight;
        int columnWidth;
        int lineCount;
        float offset;
        if (this.gridEnabled) {
            // Integer division: a 1000 px high canvas gives rowHeight 333, so lines fall at 333
            // and 666 and the bottom band is 334 px.
            rowHeight = canvas.getHeight() / this.rows;
            columnWidth = canvas.getWidth() / this.columns;
            lineCount = this.rows;

            // Starting at 1 and stopping before rows draws only the inner lines, not the top and
            // bottom edges.
            for(int i=1; i<lineCount; i++) {
                offset = (float)rowHeight * i;
                canvas.drawLine(0.0F, offset, (float)canvas.getWidth(), offset, this.gridPaint);
            }

            lineCount = this.columns;

            for(int i=1; i<lineCount; i++) {
                offset = (float)columnWidth * i;
                canvas.drawLine(offset, 0.0F, offset, (float)canvas.getHeight(), this.gridPaint);
            }
        }

        // Both sizes must be set; the grid above was drawn before this scale, so it is not
        // affected.
        if (this.frameWidth != null && this.frameHeight != null) {
            // Example: a 1080 px wide view with frameWidth 540 gives a factor of 2, so corner x 270
            // lands at 540 px.
            canvas.scale((float)this.getWidth() / this.frameWidth, (float)this.getHeight() / this.frameHeight);
        }

        // Draws the edges left, top, bottom and right, joining each corner to its two neighbours.
        canvas.drawLine(this.topLeftCorner.getX(), this.topLeftCorner.getY(), this.bottomLeftCorner.getX(), this.bottomLeftCorner.getY(), this.linePaint);
        canvas.drawLine(this.topLeftCorner.getX(), this.topLeftCorner.getY(), this.topRightCorner.getX(), this.topRightCorner.getY(), this.linePaint);
        canvas.drawLine(this.bottomRightCorner.getX(), this.bottomRightCorner.getY(), this.bottomLeftCorner.getX(), this.bottomLeftCorner.getY(), this.linePaint);
        canvas.drawLine(this.topRightCorner.getX(), this.topRightCorner.getY(), this.bottomRightCorner.getX(), this.bottomRightCorner.getY(), this.linePaint);
        // A new closed path is built on every draw so the fill covers the whole area inside the
        // four corners.
        Path quadrilateral = new Path();
        quadrilateral.moveTo(this.topLeftCorner.getX(), this.topLeftCorner.getY());
        quadrilateral.lineTo(this.topRightCorner.getX(), this.topRightCorner.getY());
        quadrilateral.lineTo(this.bottomRightCorner.getX(), this.bottomRightCorner.getY());
        quadrilateral.lineTo(this.bottomLeftCorner.getX(), this.bottomLeftCorner.getY());
        quadrilateral.close();
        // The fill is drawn even when the grid is off, because it does not depend on gridEnabled.
        canvas.drawPath(quadrilateral, this.gridPaint);
    }

    public ScanCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.columns = 3;
        this.rows = 3;
        this.active = true;
        this.topLeftCorner = new View(this.getContext());
        this.topRightCorner = new View(this.getContext());
        this.bottomRightCorner = new View(this.getContext());
        this.bottomLeftCorner = new View(this.getContext());
        // Colors and stroke width come from resources, so the look changes with the theme values
        // rather than with code.
        this.gridPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.zdc_white_transparent));
        this.linePaint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
        this.linePaint.setStrokeWidth(this.getContext().getResources().getDimension(R.dimen.crop_polygon_line_stroke_width));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setAntiAlias(true);
        this.gridPaint.setAntiAlias(true);
        this.outlinePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.white));
        this.outlinePaint.setStrokeWidth(this.getContext().getResources().getDimension(R.dimen.crop_polygon_line_stroke_width));
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setAntiAlias(true);
        // The corners are positioned only through setX and setY.
        this.topLeftCorner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.topRightCorner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.bottomRightCorner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.bottomLeftCorner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Corners are placed at the origin before they are added as children.
        this.resetCorners();
        this.addView(this.topLeftCorner);
        this.addView(this.topRightCorner);
        this.addView(this.bottomRightCorner);
        this.addView(this.bottomLeftCorner);
        this.updateRunnable = new ViewRunnable(this, 0);

    }

}
