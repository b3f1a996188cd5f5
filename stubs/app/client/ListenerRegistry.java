// Plain stand-in for the Google Mobile Ads SDK internals.
package app.client;

public class ListenerRegistry {
    public static class ListenerSourceItem {
    }
}
