package app.gif;

/** The wall clock behind app.session.Clock; kind tells the merged users apart. */
public final class TimeSource {
    public static TimeSource instance;
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }
}
