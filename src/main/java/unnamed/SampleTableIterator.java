/*
 * Steps through two parallel binary tables one entry at a time. Each advance reads the next 4- or
 * 8-byte value from sampleSizes into sampleOffset. When the index reaches the start of a new run
 * in chunkEntries, advance loads that run's samplesPerChunk. The constructor skips a 12-byte
 * header in both arrays and reads their counts.
 */
package unnamed;

import androidx.media3.common.ParserException;

public final class SampleTableIterator {
    public final ParsableByteArray chunkEntries;
    public int nextChunkIndex;
    public int remainingEntries;
    public int samplesPerChunk;
    public final int sampleCount;
    public int sampleIndex;
    public long sampleOffset;
    public final ParsableByteArray sampleSizes;
    public final boolean uses64BitOffsets;

    public SampleTableIterator(ParsableByteArray chunkEntries, ParsableByteArray sampleSizes, boolean uses64BitOffsets) throws ParserException {
        this.chunkEntries = chunkEntries;
        this.sampleSizes = sampleSizes;
        this.uses64BitOffsets = uses64BitOffsets;
        sampleSizes.setPosition(12);
        this.sampleCount = sampleSizes.readUnsignedIntToInt();
        chunkEntries.setPosition(12);
        this.remainingEntries = chunkEntries.readUnsignedIntToInt();
        Phaser2.checkInput("first_chunk must be 1", chunkEntries.readInt() == 1);
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        if (i == this.sampleCount) {
            return false;
        }
        this.sampleOffset = this.uses64BitOffsets ? this.sampleSizes.readUnsignedLongToLong() : this.sampleSizes.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkIndex) {
            this.samplesPerChunk = this.chunkEntries.readUnsignedIntToInt();
            this.chunkEntries.skipBytes(4);
            int i2 = this.remainingEntries - 1;
            this.remainingEntries = i2;
            // Run starts are stored 1-based, hence the minus one, and -1 with no entries left
            // never matches again. Example: entries (1,5),(3,2) load 5 at index 0 and 2 at index
            // 2.
            this.nextChunkIndex = i2 > 0 ? this.chunkEntries.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
