/*
 * Writes a GIF drawable's original source bytes to a file for Glide. It also takes on two
 * unrelated roles. As an Ogg seeker it reports a map that cannot seek, reads nothing and ignores
 * seek requests. As an engine wrapper it returns a javax.crypto Cipher for an algorithm and an
 * optional provider.
 */
package app.gif;

import android.util.Log;

import app.ads.EngineWrapper;
import app.ads.ExtractorInput;
import app.ads.OggSeeker;
import app.ads.SeekMap;
import app.ads.UnseekableSeekMap;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import gif.GifDrawable;

public class GifDrawableEncoder
        implements ResourceEncoder<GifDrawable>, OggSeeker, EngineWrapper {
    public GifDrawableEncoder(int i) {
    }

    @Override
    public boolean encode(Resource<GifDrawable> resource, File file, Options options) {
        GifDrawable drawable = resource.get();
        boolean success;
        try {
            // Writes the decoder's original data through a read-only view. The view's position is
            // independent of the shared buffer's, so writing leaves that buffer's state and
            // contents untouched.
            ByteBufferUtil.toFile(drawable.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, the level Log.w writes at. A failed write is reported by
            // returning false rather than by throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    @Override
    public SeekMap createSeekMap() {
        return new UnseekableSeekMap(-9223372036854775807L, 0L);
    }

    @Override
    public long read(ExtractorInput input) {
        return -1;
    }

    @Override
    public void startSeek(long position) {
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider falls back to the default provider lookup of Cipher.getInstance(String).
        if (provider == null) {
            return Cipher.getInstance(algorithm);
        }
        return Cipher.getInstance(algorithm, provider);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide that encode writes the untransformed source bytes.
        return EncodeStrategy.SOURCE;
    }
}
