package bytes;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Glide's ByteBufferUtil under another name. */
public final class ByteBufferUtil {
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        com.bumptech.glide.util.ByteBufferUtil.toFile(buffer, file);
    }
}
