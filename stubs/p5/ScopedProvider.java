// Plain stand-in for the Google Mobile Ads SDK internals.
package p5;

/**
 * Each get call builds a new object chosen by the inherited id; ids 5 to 8 give empty
 * LinkedHashSets, and ids not listed give null.
 */
public class ScopedProvider extends app.ads.SwitchingFactory {
    public ScopedProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 4: return new app.ads.ConfigRefresher();
            case 5: return new java.util.LinkedHashSet<>();
            case 6: return new java.util.LinkedHashSet<>();
            case 7: return new java.util.LinkedHashSet<>();
            case 8: return new java.util.LinkedHashSet<>();
            case 19: return new app.ads.ShowEmitter();
            default: return null;
        }
    }
}
