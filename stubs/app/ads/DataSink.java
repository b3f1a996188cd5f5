// Ads SDK stand-in: takes the entries a preparation step fills.
package app.ads;

public interface DataSink {
    void setEntry(int index, Object value);
}
