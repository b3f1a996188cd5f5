// Plain stand-in for the Google Mobile Ads SDK internals.
package z3;

public class ModeSelector {
    public ModeSelector(Object... args) {
    }
}
