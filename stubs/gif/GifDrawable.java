package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;

/**
 * Glide's GifDrawable under another name, on the real one. The real state.frameLoader.decoder chain is
 * package-private there: state here holds the same decoder.
 */
public class GifDrawable extends com.bumptech.glide.load.resource.gif.GifDrawable {
    public final State state;

    public GifDrawable(Context context, GifDecoder decoder, Transformation<Bitmap> transformation, int width, int height, Bitmap firstFrame) {
        super(context, decoder, transformation, width, height, firstFrame);
        this.state = new State(new FrameLoader(decoder));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final GifDecoder decoder;

        FrameLoader(GifDecoder decoder) {
            this.decoder = decoder;
        }
    }
}
