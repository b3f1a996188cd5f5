package core.util;

import androidx.camera.core.ImageProxy;

import java.util.List;

import concurrent.ListenableFuture;

/** Images of a capture, looked up by capture id. */
public interface ImageProxyBundle {
    ListenableFuture<ImageProxy> getImageProxy(int captureId);

    List<Integer> getIds();
}
