/*
 * Parses an array-backed byte buffer into a single FontEntry. It reads two strings and then two
 * longs, in that order, and keeps a copy of whatever bytes are left unread.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FontFileParser extends App {

  public static FontEntry readFontEntry(ParsableByteArray parsableMetastoreData) {
    String family = parsableMetastoreData.readString();
    family.getClass();
    String postscriptName = parsableMetastoreData.readString();
    postscriptName.getClass();
    long weight = parsableMetastoreData.readLong();
    long italic = parsableMetastoreData.readLong();
    // Bytes from the current position up to the limit are copied, so the copy holds only what the
    // four reads left.
    byte[] remaining = Arrays.copyOfRange(parsableMetastoreData.data, parsableMetastoreData.position, parsableMetastoreData.limit);
    return new FontEntry(
      family, postscriptName, weight, italic, remaining
      );
  }

  @Override
  public final ParsedFont parse(ParseOptions options, ByteBuffer data) {
    
    // The backing array is used directly, so the buffer must be array-backed or array() throws.
    FontEntry fontEntry = readFontEntry(new ParsableByteArray(data.array(), data.limit()));

    return new ParsedFont(new Coordinate[] {fontEntry});
  }
}
