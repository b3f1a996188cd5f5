// Plain stand-in for the Google Mobile Ads SDK internals.
package app.factories;

public class TripleFactory extends app.ads.SwitchingFactory {
    public TripleFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 4: return new app.ads.FrameLoader();
            case 5: return new java.util.LinkedHashSet<>();
            case 6: return new java.util.LinkedHashSet<>();
            case 7: return new java.util.LinkedHashSet<>();
            case 11: return new app.ads.AdEventHub();
            case 19: return new app.ads.VisibilityListenerSet();
            default: return null;
        }
    }
}
