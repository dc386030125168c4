/*
 * Tracks per-sample header state as bytes stream through: consumeHeader reads one header byte to
 * decide whether the sample is non-reference, and endSample reports metadata to the output for
 * qualifying samples and records where the next measured span starts.
 */
package unnamed;

public final class SampleHeaderReader {
    public boolean prefixStarted;
    public boolean seekingNalHeader;
    public boolean nonReference;
    public int nalType;
    public int headerRemaining;
    public long lastTimestamp;
    public long sampleTimeUs;
    public final SampleOutput output;

    public SampleHeaderReader(SampleOutput output) {
        this.output = output;
    }

    public final void consumeHeader(int offset, int limit, byte[] data) {
        if (!this.seekingNalHeader) {
            return;
        }
        int iOffset = offset + 1;
        int i = iOffset - this.headerRemaining;
        if (i < limit) {
            // The top two bits of the byte decide the flag; for example a byte of 0x3F has top
            // bits 00, so nonReference becomes true.
            this.nonReference = (data[i] & 192) >> 6 == 0;
            this.seekingNalHeader = false;
        } else {
            this.headerRemaining = (limit - offset) + this.headerRemaining;
        }
    }

    public final void endSample(long postitionBytes, int sampleLength, boolean key) {
        AppUtils4.checkState(this.sampleTimeUs != -9223372036854775807L);
        if (this.nalType == 182 && key && this.prefixStarted) {
            // lastTimestamp holds a byte position, so this difference is a length in bytes
            // narrowed to int; for example 5000 minus 3000 gives 2000.
            int i = (int) (postitionBytes - this.lastTimestamp);
            SampleOutput sampleOutput = this.output;
            int i2 = this.nonReference ? 1 : 0;
            long j = this.sampleTimeUs;
            sampleOutput.sampleMetadata(j, i2, i, sampleLength, null);
        }
        if (this.nalType != 179) {
            this.lastTimestamp = postitionBytes;
        }
    }
}
