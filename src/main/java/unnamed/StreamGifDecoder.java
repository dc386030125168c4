/*
 * Glide decoder for GIF input streams. canDecode accepts a stream only when animation is not
 * disabled and the header parsers detect a GIF. decode reads the whole stream into memory and
 * passes the bytes, wrapped as a ByteBuffer, to the wrapped GifDecoder.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements Decoder {

  public final GifDecoder gifDecoder;
  public final ArrayPool arrayPool;
  public final ArrayList parsers;

  public StreamGifDecoder(ArrayList parsers, GifDecoder gifDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public final boolean canDecode(Object stream, DecodeOptions options) {
    // The disableAnimation option must come back as a non-null Boolean, or unboxing throws.
    if (!((Boolean) options.get(GifOptions.disableAnimation)).booleanValue()) {
      InputStream stream2 = (InputStream) stream;
      ArrayList parsers = this.parsers;
      ArrayPool arrayPool = this.arrayPool;
      if (AppUtils7.getImageType(parsers, stream2, arrayPool) == ImageHeaderParser.ImageType.GIF) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Resource decode(Object stream, int width, int height, DecodeOptions options) {
    InputStream stream2 = (InputStream) stream;
    ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
    try {
      // The stream is copied in 16 KiB chunks until read returns -1, so the whole GIF is held in
      // memory at once.
      byte[] buffer = new byte[16384];
      while (true) {
        int readed = stream2.read(buffer);
        if (readed == -1) {
          break;
        }
        output.write(buffer, 0, readed);
      }
      output.flush();
    } catch (IOException e) {
      // A read failure is logged at WARN level (5) when that tag allows it, and decode returns
      // null instead of throwing.
      if (Log.isLoggable("StreamGifDecoder", 5)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    byte[] data = output.toByteArray();
    if (data != null) {
      // width and height pass through unchanged to the wrapped decoder.
      return gifDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }
    return null;
  }
}
