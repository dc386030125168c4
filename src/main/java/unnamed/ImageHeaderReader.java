/*
 * Reads image header bytes in sequence. The read methods fail with an end-of-file exception when
 * the data ends early, while skip returns a count instead.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

public interface ImageHeaderReader {
  int readUnsignedByte() throws DefaultImageHeaderParser$Reader$EndOfFileException;

  short readShort() throws DefaultImageHeaderParser$Reader$EndOfFileException;

  int readBytes(int length, byte[] buffer) throws DefaultImageHeaderParser$Reader$EndOfFileException;

  long skip(long total);
}
