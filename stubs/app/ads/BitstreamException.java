// Media extractor stand-in: input that does not follow its format.
package app.ads;

import java.io.IOException;

public class BitstreamException extends IOException {
    public BitstreamException() {
    }

    public BitstreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
