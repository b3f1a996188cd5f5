// Plain stand-in for the Google Mobile Ads SDK internals.
package app.inject;

public class ProviderFactory extends app.ads.SwitchingFactory {
    public ProviderFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 4: return new app.ads.RequestResult();
            case 5: return new java.util.LinkedHashSet<>();
            case 6: return new java.util.LinkedHashSet<>();
            case 7: return new java.util.LinkedHashSet<>();
            case 8: return new java.util.LinkedHashSet<>();
            case 19: return new app.ads.ContextHolder();
            default: return null;
        }
    }
}
