// CameraX stand-in (device): frame analysis; the analyzer gets the next frame once it closes the last.
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    Executor executor;
    Analyzer analyzer;
    /** A frame is out with the analyzer, or the next one is on its way. */
    boolean busy;

    ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        onStarted();
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    void onStarted() {
        if (isRunning()) {
            camera.sendFrame(this);
        }
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
