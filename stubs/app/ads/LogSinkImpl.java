// Ads SDK stand-in: the message a log event carries, built from bytes already encoded.
package app.ads;

public final class LogSinkImpl implements LogSink, ByteHolder {
    public final byte[] message;

    public LogSinkImpl(byte[] message) {
        this.message = message;
    }

    @Override
    public Object build() {
        return this;
    }

    @Override
    public byte[] toByteArray() {
        return message.clone();
    }
}
