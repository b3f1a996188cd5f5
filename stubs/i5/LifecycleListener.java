// Plain stand-in for the Google Mobile Ads SDK internals.
package i5;

public class LifecycleListener {
}
