// Plain stand-in for the Google Mobile Ads SDK internals.
package app.render;

public class MediaSource2 {
}
