package solmenia.app.scannerpdf.components.liveedgedetection.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.lifecycle.c_2;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

import app.reflect.IntRef;
import app.reflect.ObjectRef;
import app.scanner.ui.EdgeAnalyzer;
import canvas.ViewRunnable;
import imaging.ImageConverter;
import scan.AddResult;
import scan.ScanFailure;
import scan.ScanHint;
import scan.ScanState;
import utils.MatBitmapUtils;

/**
 * The camera screen's live view: the camera preview with the page outline found in each analysed
 * frame drawn over it (ScanCanvasView), capture by tap or, with auto capture on, once the outline
 * has held still for HOLD_FRAMES frames.
 */
public class ScanSurfaceView extends FrameLayout {
    public static final String TAG = "ScanSurfaceView";
    /** Frames the outline must hold still before an auto capture. */
    public static final int HOLD_FRAMES = 8;
    /** How far (a share of the frame's longer side) a corner may move between frames and still hold. */
    public static final double STILL_TOLERANCE = 0.02;

    private ScanListener listener;
    private LifecycleOwner lifecycleOwner;
    public boolean isFlashOn;
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    public c_2 cameraProvider;
    public Camera camera;
    public Preview preview = new Preview.Builder().build();
    public ImageCapture imageCapture = new ImageCapture.Builder().setFlashMode(flashMode).build();
    public final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
    public boolean autoCaptureEnabled;
    public boolean isCapturing;
    public final ScanCanvasView scanCanvasView;
    private final ImageView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    /** The stability tracker: the state and hold count that ScanSurfaceViewCallback writes, and the last corners. */
    private final ObjectRef<ScanState> scanState = new ObjectRef<>();
    private final IntRef holding = new IntRef();
    private Point[] lastPoints;

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanState.element = ScanState.NONE;
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanCanvasView = new ScanCanvasView(context, null);
        addView(scanCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanListener getListener() {
        return listener;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Binds the preview, capture and analysis to the back camera for as long as the owner lives. */
    public void startCamera(LifecycleOwner owner) {
        lifecycleOwner = owner;
        cameraProvider = (c_2) ProcessCameraProvider.getInstance(getContext());
        resetCamera();
        imageAnalysis.setAnalyzer(cameraExecutor, new EdgeAnalyzer(this));
        camera = cameraProvider.a(owner, y.o_2.c, preview, imageCapture, imageAnalysis);
    }

    /**
     * Unbinds every use case and builds the preview and the capture again, the capture with the
     * current flash mode; the caller binds them again.
     */
    public void resetCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(request -> mainHandler.post(() -> previewView.setImageBitmap(request.getFrame())));
        imageCapture = new ImageCapture.Builder().setFlashMode(flashMode).build();
    }

    /** A tap on the capture button: ignored while a capture runs. */
    public void takePicture() {
        if (!isCapturing) {
            capture();
        }
    }

    /** Takes a picture and hands it to the listener on the main thread; the tracker starts over. */
    public void capture() {
        isCapturing = true;
        lastPoints = null;
        scanState.element = ScanState.NONE;
        listener.displayHint(ScanHint.CAPTURING, 0);
        imageCapture.takePicture(cameraExecutor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                Mat mat = ImageConverter.toMat(image);
                image.close();
                Bitmap bitmap = MatBitmapUtils.toBitmap(mat);
                mat.release();
                mainHandler.post(() -> listener.onPictureTaken(bitmap));
            }

            @Override
            public void onError(ImageCaptureException exception) {
                mainHandler.post(() -> {
                    isCapturing = false;
                    listener.onScanFailure(new ScanFailure(ScanFailure.Type.CAPTURE_FAILED, exception));
                });
            }
        });
    }

    /** Shows the outline (corners in the frame's pixels, clockwise from top-left) and tracks whether it holds still. */
    public void drawQuadrilateral(MatOfPoint2f contour, Point[] points, Size previewSize) {
        mainHandler.post(() -> {
            scanCanvasView.frameWidth = (float) previewSize.width;
            scanCanvasView.frameHeight = (float) previewSize.height;
            scanCanvasView.topLeftCorner.setX((float) points[0].x);
            scanCanvasView.topLeftCorner.setY((float) points[0].y);
            scanCanvasView.topRightCorner.setX((float) points[1].x);
            scanCanvasView.topRightCorner.setY((float) points[1].y);
            scanCanvasView.bottomRightCorner.setX((float) points[2].x);
            scanCanvasView.bottomRightCorner.setY((float) points[2].y);
            scanCanvasView.bottomLeftCorner.setX((float) points[3].x);
            scanCanvasView.bottomLeftCorner.setY((float) points[3].y);
            scanCanvasView.updateRunnable.run();
        });
        Point[] last = lastPoints;
        lastPoints = points;
        double tolerance = Math.max(previewSize.width, previewSize.height) * STILL_TOLERANCE;
        boolean still = last != null;
        for (int i = 0; still && i < 4; i++) {
            still = Math.hypot(points[i].x - last[i].x, points[i].y - last[i].y) <= tolerance;
        }
        int count = still && scanState.element == ScanState.HOLDING ? holding.element + 1 : 1;
        AddResult result = !still ? AddResult.RESET : count >= HOLD_FRAMES ? AddResult.CAPTURE : AddResult.HOLDING;
        new ScanSurfaceViewCallback(scanState, holding, this).invoke(result, count);
        if (scanState.element == ScanState.HOLDING && !isCapturing) {
            listener.displayHint(ScanHint.HOLD_STILL, holding.element);
        }
    }

    /** Hides the outline; the page must hold still anew. */
    public void clearCanvas() {
        lastPoints = null;
        mainHandler.post(new ViewRunnable(scanCanvasView, 1));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cameraExecutor.shutdown();
    }

    /** What the camera screen hears from the view. */
    public interface ScanListener {
        void displayHint(ScanHint hint, int count);

        void onScanFailure(ScanFailure failure);

        void onFlashOn();

        void onFlashOff();

        /** A picture was taken (the camera's whole picture). */
        void onPictureTaken(Bitmap bitmap);
    }
}
