// Ads SDK stand-in: told when a preparation step is done, with the sink it filled.
package app.ads;

public interface PrepareCallback {
    void prepare(DataSink sink, Object result);
}
