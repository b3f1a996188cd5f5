// Ads SDK stand-in: builds the message a log event carries.
package app.ads;

public interface LogSink {
    Object build();
}
