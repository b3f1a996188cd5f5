// Plain stand-in for the Google Mobile Ads SDK internals.
package app.util;

public class TimeSource {
}
