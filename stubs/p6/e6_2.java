package p6;

/** Firebase Analytics stand-in: the activity lifecycle part of measurement under its R8 name; p is its session (h6_2). */
public class e6_2 {
    public final Object p;

    public e6_2(h6_2 session) {
        this.p = session;
    }
}
