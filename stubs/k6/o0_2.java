package k6;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Firebase Analytics stand-in: a one-time answer from the measurement thread under its R8 name; m0 waits for it. */
public class o0_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile String value;

    public void a(String value) {
        this.value = value;
        answered.countDown();
    }

    /** The answer, or null if none came within timeoutMillis. */
    public String m0(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
