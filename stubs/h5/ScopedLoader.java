// Plain stand-in for the Google Mobile Ads SDK internals.
package h5;

public class ScopedLoader {
}
