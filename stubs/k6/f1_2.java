package k6;

/** Firebase Analytics stand-in: answers the GMP app id through the receiver. */
public class f1_2 implements Runnable {
    public final t1_2 measurement;
    public final o0_2 receiver;

    public f1_2(t1_2 measurement, o0_2 receiver) {
        this.measurement = measurement;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.a(measurement.gmpAppId);
    }
}
