// CameraX stand-in (device): the back camera. Preview, analysis frames (YUV_420_888) and captures
// (JPEG) all show the picture file named by the system property scannerpdf.camera.image, or a plain
// grey 640x480 frame when it is unset or unreadable. It runs while its lifecycle owner is started.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import nu.pattern.OpenCV;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public final class StandInCamera implements Camera, DefaultLifecycleObserver {
    public static final String IMAGE_PROPERTY = "scannerpdf.camera.image";
    static final long FRAME_INTERVAL_MS = 100;

    static {
        OpenCV.loadLocally();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UseCase> useCases = new ArrayList<>();
    private final Runnable onDestroyed;
    boolean started;

    /** Follows the owner's lifecycle; onDestroyed runs once the owner is destroyed. */
    public StandInCamera(LifecycleOwner owner, Runnable onDestroyed) {
        this.onDestroyed = onDestroyed;
        owner.getLifecycle().addObserver(this);
    }

    public void bind(UseCase... added) {
        for (UseCase useCase : added) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.camera = this;
                if (started) {
                    useCase.onStarted();
                }
            }
        }
    }

    public void unbind(UseCase... removed) {
        for (UseCase useCase : removed) {
            if (useCases.remove(useCase)) {
                useCase.camera = null;
            }
        }
    }

    public void unbindAll() {
        unbind(useCases.toArray(new UseCase[0]));
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        started = true;
        for (UseCase useCase : new ArrayList<>(useCases)) {
            useCase.onStarted();
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        started = false;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unbindAll();
        owner.getLifecycle().removeObserver(this);
        onDestroyed.run();
    }

    /** Sends the analyzer a frame; once it is closed the next follows FRAME_INTERVAL_MS later. */
    void sendFrame(ImageAnalysis analysis) {
        // Unlike CameraX, where frames follow the camera's own rate, the next frame here is sent
        // only FRAME_INTERVAL_MS after the analyzer closes the last one. Frames are sent only
        // while an analyzer is set and the camera is bound and started.
        if (analysis.busy || analysis.analyzer == null || !analysis.isRunning()) {
            return;
        }
        analysis.busy = true;
        Mat bgr = picture();
        int width = bgr.cols() & ~1;
        int height = bgr.rows() & ~1;
        Mat i420 = new Mat();
        // I420 needs even sides, as camera frames have: an odd last row or column is left off.
        Imgproc.cvtColor(bgr.submat(0, height, 0, width), i420, Imgproc.COLOR_BGR2YUV_I420);
        byte[] data = new byte[(int) i420.total()];
        i420.get(0, 0, data);
        int ySize = width * height;
        // The planes are packed I420 with pixel stride 1 and chroma row stride width/2. A device's
        // YUV_420_888 planes may be interleaved or padded, so readers must go by the strides.
        ImageProxy.PlaneProxy[] planes = {
                new Plane(ByteBuffer.wrap(data, 0, ySize).slice(), width, 1),
                new Plane(ByteBuffer.wrap(data, ySize, ySize / 4).slice(), width / 2, 1),
                new Plane(ByteBuffer.wrap(data, ySize + ySize / 4, ySize / 4).slice(), width / 2, 1)};
        Image frame = new Image(ImageFormat.YUV_420_888, width, height, planes, () -> handler.postDelayed(() -> {
            analysis.busy = false;
            sendFrame(analysis);
        }, FRAME_INTERVAL_MS));
        ImageAnalysis.Analyzer analyzer = analysis.analyzer;
        analysis.executor.execute(() -> analyzer.analyze(frame));
    }

    static ImageProxy capture() {
        Mat bgr = picture();
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", bgr, jpeg);
        ImageProxy.PlaneProxy[] planes = {new Plane(ByteBuffer.wrap(jpeg.toArray()), 0, 0)};
        // Closing a capture releases nothing in this stub, and its single JPEG plane reports zero
        // for both strides.
        return new Image(ImageFormat.JPEG, bgr.cols(), bgr.rows(), planes, () -> { });
    }

    static Bitmap previewPicture() {
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        return bitmap;
    }

    /** The picture in OpenCV's BGR order. */
    private static Mat picture() {
        String path = System.getProperty(IMAGE_PROPERTY);
        Mat bgr = path == null ? new Mat() : Imgcodecs.imread(path);
        return bgr.empty() ? new Mat(480, 640, CvType.CV_8UC3, new Scalar(128, 128, 128)) : bgr;
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    private static final class Image implements n_2 {
        private final int format;
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private Runnable onClose;

        Image(int format, int width, int height, PlaneProxy[] planes, Runnable onClose) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.planes = planes;
            this.onClose = onClose;
        }

        @Override
        public synchronized void close() {
            if (onClose != null) {
                onClose.run();
                onClose = null;
            }
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }
    }
}
