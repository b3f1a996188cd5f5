/*
 * Feeds a drawn page picture through CameraX's ImageAnalysis and ImageCapture and checks that
 * ImageConverter.toMat turns each delivered ImageProxy into a Mat of the same picture. The picture
 * is written as a PNG and its path is put in the system property named by
 * StandInCamera.IMAGE_PROPERTY. Both use cases are then bound to a resumed lifecycle owner through
 * the camera provider, and the property is cleared after each test.
 */
package imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.i_2;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.lifecycle.c_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import detection.PageDetectionTest;
import detection.PageDetector;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraImageTest {
    /**
     * A minimal lifecycle owner whose state the test sets by hand through its registry.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @After
    public void clearPicture() {
        // Without this, a later test in the same JVM would still find this picture's path in the
        // property.
        System.clearProperty(StandInCamera.IMAGE_PROPERTY);
    }

    @Test
    public void cameraFrameAndCaptureBecomeMatsOfThePicture() throws IOException {
        File picture = File.createTempFile("page", ".png");
        Imgcodecs.imwrite(picture.getPath(), PageDetectionTest.pagePicture(PageDetectionTest.PAGE));
        System.setProperty(StandInCamera.IMAGE_PROPERTY, picture.getPath());
        Owner owner = new Owner();
        // Moved to RESUMED before binding, so the use cases are bound to an active lifecycle.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);

        List<Mat> mats = new ArrayList<>();
        ImageAnalysis analysis = new ImageAnalysis.Builder().build();
        // Converts the image before closing it, because close releases the proxy's image data.
        i_2.a_2 analyzer = image -> {
            mats.add(ImageConverter.toMat(image));
            image.close();
        };
        // Runnable::run calls the analyzer on the delivering thread, so frames are converted with
        // no executor hop.
        analysis.setAnalyzer(Runnable::run, analyzer);
        ImageCapture capture = new ImageCapture.Builder().build();
        c_2 provider = (c_2) ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        provider.a(owner, y.o_2.c, analysis, capture);
        capture.takePicture(Runnable::run, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                mats.add(ImageConverter.toMat(image));
                image.close();
            }
        });

        // Nothing waits before this check: one Mat from the analyzer and one from the capture
        // callback must already be there.
        assertEquals(2, mats.size());
        for (Mat mat : mats) {
            assertEquals(640, mat.cols());
            assertEquals(480, mat.rows());
            // The PNG had three channels; the converted Mat is expected to have four.
            assertEquals(4, mat.channels());
            // The page is there to be found in both, so the pixels came through in place.
            assertNotNull(PageDetector.findLargestQuadrilateral(mat));
        }
    }
}
