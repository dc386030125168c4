/*
 * Decodes an image source into an AnimatedImage through the platform ImageDecoder, using a header
 * listener built from the requested sizes and options. The constructor only stores the frames list
 * and the pool it is given.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
    public final ArrayList frames;
    public final ArrayPool metadata;

    public AnimatedImageDecoder(ArrayList arrayList, ArrayPool byteCache) {
        this.frames = arrayList;
        this.metadata = byteCache;
    }

    /**
     * Succeeds only when the decoder returns an AnimatedImageDrawable. A still image decodes to
     * some other Drawable type; that result is not wrapped and is reported as an IOException that
     * names the drawable.
     */
    public static AnimatedImage decodeAnimatedDrawable(ImageDecoder.Source source, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        HeaderDecodedListener headerDecodedListener = new HeaderDecodedListener(i, i2, decodeOptions);
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, headerDecodedListener);
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedImage((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }
}
