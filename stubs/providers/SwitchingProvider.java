// Plain stand-in for the Google Mobile Ads SDK internals.
package providers;

public class SwitchingProvider extends app.ads.SwitchingFactory {
    public SwitchingProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 22: return new app.ads.SyncTask();
            case 23: return new app.ads.BindTask();
            case 24: return new app.ads.TrackTask();
            default: return null;
        }
    }
}
