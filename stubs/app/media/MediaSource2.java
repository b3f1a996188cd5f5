// Plain stand-in for the Google Mobile Ads SDK internals.
package app.media;

public class MediaSource2 {
}
