package p6;

/** Firebase Analytics stand-in: an app-went-to-background event under its R8 name: o its wall time, p its elapsed time, q where it goes. */
public class d6_2 {
    public final long o;
    public final long p;
    public final e6_2 q;

    public d6_2(e6_2 lifecycle, long timestamp, long elapsed) {
        this.q = lifecycle;
        this.o = timestamp;
        this.p = elapsed;
    }
}
