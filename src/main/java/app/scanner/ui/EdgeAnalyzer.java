/*
 * Does two unrelated jobs, chosen by the constructor. Built with a ScanSurfaceView, d looks for a
 * page outline in each camera frame and either draws it or shows the searching hint. Built with an
 * AdManager, a stores each loaded native ad. target is cast back in each method, so calling the
 * method that doesn't match the constructor throws ClassCastException.
 */
package app.scanner.ui;

import android.util.Log;

import detection.PageDetector;

import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanSurfaceView;

import imaging.ImageConverter;

import kotlin.jvm.internal.Intrinsics;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

import scan.Quadrilateral;
import scan.ScanFailure;
import scan.ScanHint;

public final class EdgeAnalyzer implements o5.b_2.c_2, androidx.camera.core.i_2.a_2 {
    public final Object target;

    public EdgeAnalyzer(ScanSurfaceView view) {
        this.target = view;
    }

    public EdgeAnalyzer(AdManager adManager) {
        this.target = adManager;
    }

    @Override
    public void d(androidx.camera.core.n_2 imageProxy) {
        ScanSurfaceView view = (ScanSurfaceView) this.target;
        ScanHint searching = ScanHint.SEARCHING;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "image");
        Mat mat = null;
        try {
            mat = ImageConverter.toMat(imageProxy);
            // The frame size is read before the Mat is released and handed to drawQuadrilateral as
            // the original preview size, along with the points.
            Size size = mat.size();
            Quadrilateral quadrilateral = PageDetector.findLargestQuadrilateral(mat);
            // The Mat is released as soon as detection ends, whether or not a shape was found.
            mat.release();
            if (quadrilateral != null) {
                MatOfPoint2f contour = quadrilateral.contour;
                Point[] points = quadrilateral.points;
                Intrinsics.checkNotNullExpressionValue(size, "originalPreviewSize");
                view.drawQuadrilateral(contour, points, size);
            } else {
                view.getListener().displayHint(searching, 0);
                view.clearCanvas();
            }
        } catch (Exception e) {
            // On any exception the Mat is released if it was made, and the failure is logged and
            // reported. The view then falls back to the searching hint and an empty canvas, as
            // when no shape is found.
            if (mat != null) {
                mat.release();
            }
            Log.e(ScanSurfaceView.TAG, "DETECT_LARGEST_QUADRILATERAL_FAILED", e);
            view.getListener().onScanFailure(new ScanFailure(ScanFailure.Type.DETECT_LARGEST_QUADRILATERAL_FAILED, e));
            view.getListener().displayHint(searching, 0);
            view.clearCanvas();
        }
        // Reached after both the found and not-found paths and after a caught failure.
        imageProxy.close();
    }

    @Override
    public void a(o5.b_2 nativeAd) {
        AdManager adManager = (AdManager) this.target;
        // Each loaded native ad is collected in the manager's nativeAds list.
        adManager.nativeAds.add(nativeAd);
    }

}
