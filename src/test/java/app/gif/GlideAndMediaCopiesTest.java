/*
 * Covers three pieces: a GIF drawable encoder checked by a round trip through Glide's
 * StandardGifDecoder, an executor-backed observer that passes on results as values or errors only
 * while its active flag is set, and TypedHolder's parsing of an HEVC configuration record. The
 * decoder helper builds both the encoder's input and the reader of its output, so both sides go
 * through the same header parsing.
 */
package app.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;


import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.ByteArrayReader;
import core.util.Observable;
import core.util.ObservableResult;
import core.util.TypedHolder;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class GlideAndMediaCopiesTest {
    /** A 2x1 GIF: a red pixel, then a blue one. */
    static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 2, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF,
            0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 0x0A, 0, 0x3B};

    /**
     * Parses the header first, then gives the decoder that header along with a buffer over the
     * same bytes. Frame bitmaps come from a provider over BitmapPoolAdapter, which keeps no
     * bitmaps for reuse.
     */
    static StandardGifDecoder decoder(byte[] gif) {
        return new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()), new GifHeaderParser().setData(gif).parseHeader(),
                ByteBuffer.wrap(gif));
    }

    @Test
    public void gifEncoderWritesAGifThatDecodesToTheSamePixels() throws Exception {
        gif.GifDrawable drawable = new gif.GifDrawable(RuntimeEnvironment.getApplication(), decoder(GIF), UnitTransformation.get(), 2, 1,
                Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888));
        // A minimal Resource wrapper so the drawable can be handed to the encoder. getSize reports
        // the source byte count and recycle does nothing.
        Resource<gif.GifDrawable> resource = new Resource<gif.GifDrawable>() {
            public Class<gif.GifDrawable> getResourceClass() { return gif.GifDrawable.class; }
            public gif.GifDrawable get() { return drawable; }
            public int getSize() { return GIF.length; }
            public void recycle() { }
        };
        File file = File.createTempFile("page", ".gif");
        GifDrawableEncoder encoder = new GifDrawableEncoder(0);
        // encode reports success with true, and the file it wrote is read back from disk below.
        assertTrue(encoder.encode(resource, file, new Options()));

        StandardGifDecoder reader = decoder(Files.readAllBytes(file.toPath()));
        assertEquals(1, reader.getFrameCount());
        // advance must come before getNextFrame, because it moves the decoder onto the first
        // frame.
        reader.advance();
        Bitmap frame = reader.getNextFrame();
        assertEquals(Color.RED, frame.getPixel(0, 0));
        assertEquals(Color.BLUE, frame.getPixel(1, 0));
        // A path under a regular file cannot be created, so the write fails and encode returns
        // false rather than throwing.
        assertFalse(encoder.encode(resource, new File(file, "not-a-dir.gif"), new Options()));
    }

    @Test
    public void observedResultsReachTheListenerAsValueOrErrorWhileActive() {
        List<Object> heard = new ArrayList<>();
        // Runnable::run delivers each result on the calling thread, so heard is filled by the time
        // onChanged returns.
        ObservableResult.ExecutorObserver<String> observer = new ObservableResult.ExecutorObserver<>(Runnable::run, new Observable.Observer<String>() {
            public void onNewData(String value) { heard.add(value); }
            public void onError(Throwable error) { heard.add(error); }
        });
        IllegalStateException failure = new IllegalStateException("camera closed");
        // A Result with a value goes to onNewData. One with an error goes to onError, and
        // assertSame checks it is the same instance.
        observer.onChanged(new ObservableResult.Result<>("frame", null));
        observer.onChanged(new ObservableResult.Result<>(null, failure));
        // Once active is false, later results are dropped, so "late" never reaches the list and
        // the count stays at 2.
        observer.active.set(false);
        observer.onChanged(new ObservableResult.Result<>("late", null));
        assertEquals(2, heard.size());
        assertEquals("frame", heard.get(0));
        assertSame(failure, heard.get(1));
    }

    @Test
    public void typedHolderRewritesAnHevcConfigWithStartCodes() throws Exception {
        // The reader's data is replaced by a 33-byte buffer. Only bytes 21 onward are set, and the
        // rest stay zero.
        ByteArrayReader hevc = new ByteArrayReader(0, 0);
        hevc.data = new byte[33];
        hevc.data[21] = (byte) 0xFF;
        hevc.data[22] = 1;
        byte[] array = {0x20, 0, 2, 0, 2, 7, 8, 0, 1, 9};
        System.arraycopy(array, 0, hevc.data, 23, array.length);
        TypedHolder config = TypedHolder.parseHevcConfig(hevc);
        assertEquals(4, config.number);
        // The expected bytes are the 7,8 group and the 9 from the copied array, each preceded by
        // 0,0,0,1.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 7, 8, 0, 0, 0, 1, 9}, (byte[]) ((List<?>) config.payload).get(0));
    }
}
