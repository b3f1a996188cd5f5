// Plain stand-in for the Google Mobile Ads SDK internals: a provider of one kind of object.
package app.ads;

public interface Provider<T> {
    T get();
}
