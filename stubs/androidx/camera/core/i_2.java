// CameraX stand-in (device): ImageAnalysis under its renamed name; a_2 is its Analyzer, d is analyze.
package androidx.camera.core;

public class i_2 extends ImageAnalysis {
    i_2() {
    }

    public interface a_2 extends ImageAnalysis.Analyzer {
        void d(n_2 image);

        @Override
        default void analyze(ImageProxy image) {
            d((n_2) image);
        }
    }
}
