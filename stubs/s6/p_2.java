package s6;

/** Play services tasks' cancel-listener entry under its R8 name (package-private there): q is its lock, r the listener, null once removed. */
public final class p_2 {
    public final Object q = new Object();
    public Object r;

    public p_2(c_2 listener) {
        this.r = listener;
    }
}
