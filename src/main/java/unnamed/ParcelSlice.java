/*
 * Reads and writes a Parcel as a sequence of keyed blocks, each starting with a length int and a
 * key int. While writing, beginBlock opens blocks and back-fills the previous block's length.
 * While reading, seekKey hops from header to header using those lengths, and slice opens a nested
 * reader bounded by the current block. Child slices share the parent's Parcel and its three
 * ArrayMaps.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSlice extends ParcelBase {
  public final int endOffset;

  public final Parcel parcel;

  /**
   * Maps each block key to the offset of its length slot, so that slot can be rewritten when the
   * next block begins.
   */
  public final SparseIntArray blockStarts = new SparseIntArray();

  /**
   * -1 means no block has been opened yet.
   */
  public int currentBlockKey = -1;

  /**
   * Key of the last header read; -1 before the first read.
   */
  public int currentKey = -1;

  public int position;

  public final String prefix;

  public final int startOffset;

  public ParcelSlice(Parcel parcel) {
    // Covers the Parcel from its current position to its data size, with an empty prefix and fresh
    // maps.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
  }

  public ParcelSlice(Parcel parcel, int start, int end, String prefix, ArrayMap keyMap, ArrayMap valueMap, ArrayMap offsetMap) {
    super(keyMap, valueMap, offsetMap);
    this.parcel = parcel;
    this.startOffset = start;
    this.endOffset = end;
    this.position = start;
    this.prefix = prefix;
  }

  @Override
  public final boolean seekKey(int expectedKey) {
    int i;
    while (true) {
      int j = this.position;
      int i2 = this.endOffset;
      if (j < i2) {
        i = this.currentKey;
        if (i != expectedKey) {
          // Keys are compared by their decimal strings, and the next header is read only while the
          // current key sorts at or before the expected one. For example, current -1 and expected
          // 3 read a header because "-1" sorts before "3".
          if (String.valueOf(i).compareTo(String.valueOf(expectedKey)) <= 0) {
            int j2 = this.position;
            Parcel parcel = this.parcel;
            // Each step reads the block's length and key, leaving the Parcel just after the
            // header. It then advances position by that length, which includes the header.
            parcel.setDataPosition(j2);
            j = parcel.readInt();
            this.currentKey = parcel.readInt();
            this.position = j + this.position;
            continue;
          }
          return false;
        }
        break;
      } else {
        i = this.currentKey;
        break;
      }
    }
    if (i == expectedKey) {
      return true;
    }
    return false;
  }

  @Override
  public final ParcelSlice slice() {
    Parcel parcel = this.parcel;
    int i = this.position;
    // If no header has been read yet, the child runs to this slice's end instead of covering an
    // empty range.
    if (i == this.startOffset) {
      i = this.endOffset;
    }
    return new ParcelSlice(parcel, parcel.dataPosition(), i, FormatUtils.indentPrefix(this.prefix, "  ", new StringBuilder()), this.keyMap, this.valueMap, this.offsetMap);
  }

  @Override
  public final void beginBlock(int i) {
    Parcel parcel = this.parcel;
    int i3 = this.currentBlockKey;
    SparseIntArray sparseIntArray = this.blockStarts;
    // Before a new block opens, the open block's length is written into its slot. A block started
    // at 100 with data now at 140 gets 40, and the position returns to 140.
    if (i3 >= 0) {
      int i2 = sparseIntArray.get(i3);
      int dataPosition = parcel.dataPosition();
      parcel.setDataPosition(i2);
      parcel.writeInt(dataPosition - i2);
      parcel.setDataPosition(dataPosition);
    }
    this.currentBlockKey = i;
    sparseIntArray.put(i, parcel.dataPosition());
    // A 0 placeholder reserves the length slot, followed by the key.
    parcel.writeInt(0);
    parcel.writeInt(i);
  }
}
