// Ads SDK stand-in: collects bytes as Base64 text (flags as android.util.Base64's).
package app.ads;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class HashBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final Base64OutputStream stream;

    public HashBuffer(int flags) {
        this.stream = new Base64OutputStream(bytes, flags);
    }

    /** Ends the Base64 text and returns it; nothing may be written after this. */
    @Override
    public String toString() {
        try {
            stream.close();
        } catch (IOException e) {
            return "";
        }
        return bytes.toString();
    }
}
