package e2;

/** Holder of a_2: a yes/no condition asked again until it says no; plain (the library it came with is not on the class path). */
public final class b_2 {
    public interface a_2 {
        /** Whether to keep waiting. */
        boolean b();
    }
}
