/*
 * Decoder whose kind picks the input: 0 takes a ByteBuffer and 1 a ParcelFileDescriptor, both
 * decoded through the BitmapDownsampler held in delegate, while any other kind takes a
 * BitmapHolder and wraps its bitmap with the BitmapStore in delegate. canDecode only filters file
 * descriptors; the other kinds accept any input that survives the cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class ByteBufferOrFdDecoder implements Decoder {
    /**
     * Selects the branch in both methods and must match the delegate, since decode casts delegate
     * to BitmapDownsampler for 0 and 1 and to BitmapStore otherwise.
     */
    public final int kind;
    public final Object delegate;

    public ByteBufferOrFdDecoder(Object object, int i) {
        this.kind = i;
        this.delegate = object;
    }

    @Override // unnamed.Decoder
    public final boolean canDecode(Object object, DecodeOptions decodeOptions) {
        switch (this.kind) {
            case 0:
                // The cast is the only check here; a non-ByteBuffer input throws
                // ClassCastException rather than returning false.
                ByteBuffer byteBuffer = (ByteBuffer) object;
                break;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                String manufacturer = Build.MANUFACTURER;
                // Oversized descriptors are rejected on these manufacturers
                if ("".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) {
                    // getStatSize reports bytes, so files larger than 536870912 bytes (512 MiB)
                    // are refused on these devices.
                    if (parcelFileDescriptor.getStatSize() > 536870912) {
                        return false;
                    }
                }
                // Robolectric test environments report this fingerprint, so descriptor decoding is
                // turned off there on any manufacturer.
                if ("robolectric".equals(Build.FINGERPRINT)) {
                    return false;
                }
                return true;
            default:
                BitmapHolder bitmapHolder = (BitmapHolder) object;
                break;
        }
        return true;
    }

    @Override // unnamed.Decoder
    public final DecodeResult decode(Object obj, int width, int height, DecodeOptions decodeOptions) {
        switch (this.kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                BitmapDownsampler downsampler = (BitmapDownsampler) this.delegate;
                // Both downsampler branches build their source from the same header parsers and
                // buffer pool, differing only in how the input is read.
                BufferImageSource source = new BufferImageSource(byteBuffer, 29, downsampler.headerParsers, downsampler.bufferPool);
                return downsampler.decode(source, width, height, decodeOptions, BitmapDownsampler.defaultCallbacks);
            }
            case 1: {
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                BitmapDownsampler downsampler = (BitmapDownsampler) this.delegate;
                BrushState brushState = new BrushState(parcelFileDescriptor, downsampler.headerParsers, downsampler.bufferPool);
                return downsampler.decode(brushState, width, height, decodeOptions, BitmapDownsampler.defaultCallbacks);
            }
            default: {
                Bitmap bitmap = ((BitmapHolder) obj).getBitmap();
                return BitmapResultFactory.wrap((BitmapStore) this.delegate, bitmap);
            }
        }
    }
}
