package solmenia.app.scannerpdf.components.liveedgedetection.view;

import android.content.Context;
import android.widget.FrameLayout;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

import scan.ScanFailure;
import scan.ScanHint;

/**
 * The camera screen's live view: it holds the page outline found in the last analysed frame and
 * tells its listener about hints and failures.
 */
public class ScanSurfaceView extends FrameLayout {
    public static final String TAG = "ScanSurfaceView";

    private final ScanListener listener;
    /** The outline's corners in the analysed frame's coordinates, and that frame's size; null when none. */
    public Point[] quadrilateralPoints;
    public Size previewSize;

    public ScanSurfaceView(Context context, ScanListener listener) {
        super(context);
        this.listener = listener;
    }

    public ScanListener getListener() {
        return listener;
    }

    public void drawQuadrilateral(MatOfPoint2f contour, Point[] points, Size previewSize) {
        this.quadrilateralPoints = points;
        this.previewSize = previewSize;
        postInvalidate();
    }

    public void clearCanvas() {
        this.quadrilateralPoints = null;
        this.previewSize = null;
        postInvalidate();
    }

    /** What the camera screen hears from the view. */
    public interface ScanListener {
        void displayHint(ScanHint hint, int count);

        void onScanFailure(ScanFailure failure);
    }
}
