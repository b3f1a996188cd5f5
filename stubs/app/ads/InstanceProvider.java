// Plain stand-in for the Google Mobile Ads SDK internals: the provider type of the third graph copy.
package app.ads;

public interface InstanceProvider<T> extends Provider<T> {
}
