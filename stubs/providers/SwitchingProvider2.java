// Plain stand-in for the Google Mobile Ads SDK internals.
package providers;

public class SwitchingProvider2 implements app.ads.InstanceProvider {
    public SwitchingProvider2(Object... args) {
    }

    public Object get() {
        return new app.ads.NetworkState();
    }
}
