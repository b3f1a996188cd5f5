// Plain stand-in for the Google Mobile Ads SDK internals.
package app.data;

public class DataRequest {
}
