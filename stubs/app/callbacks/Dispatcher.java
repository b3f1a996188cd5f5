// Plain stand-in for the Google Mobile Ads SDK internals.
package app.callbacks;

public class Dispatcher {
    public static class Callback {
    }
}
