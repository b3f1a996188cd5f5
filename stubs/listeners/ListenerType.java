// Plain stand-in for the Google Mobile Ads SDK internals.
package listeners;

public class ListenerType {
}
