package encode;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/** Glide's ResourceEncoder under another name, over this package's Options: writes a resource to a file. */
public interface ResourceEncoder {
    boolean encode(Object resource, File file, Options options);

    EncodeStrategy getEncodeStrategy(Options options);
}
