// Plain stand-in for the Google Mobile Ads SDK internals.
package p5;

public class ConfigFactory implements app.ads.InstanceProvider {
    public ConfigFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}
