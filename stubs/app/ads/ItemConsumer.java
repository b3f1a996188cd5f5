// Ads SDK stand-in: takes a value item with its position.
package app.ads;

public interface ItemConsumer {
    void consume(ValueItem item, int position);
}
