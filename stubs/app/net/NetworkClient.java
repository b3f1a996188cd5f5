// Plain stand-in for the Google Mobile Ads SDK internals.
package app.net;

public class NetworkClient {
}
