package ranges;

/** kotlin.ranges.IntProgression under another name, on the real one; first, last and step are also fields here. */
public class IntProgression extends kotlin.ranges.IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        super(first, last, step);
        this.first = first;
        this.last = getLast();
        this.step = step;
    }
}
