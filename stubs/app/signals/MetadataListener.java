// Plain stand-in for the Google Mobile Ads SDK internals.
package app.signals;

public class MetadataListener {
}
