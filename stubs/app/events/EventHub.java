// Plain stand-in for the Google Mobile Ads SDK internals.
package app.events;

public class EventHub {
    public static class Listener {
    }
}
