// Plain stand-in for the Google Mobile Ads SDK internals.
package b6;

public class TimeSource {
}
