// CameraX stand-in (device): future helpers; immediateFuture is done with its value from the start.
package futures;

import concurrent.ListenableFuture;

public final class Futures {
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return new ImmediateFuture.ImmediateSuccessfulFuture<>(value);
    }
}
