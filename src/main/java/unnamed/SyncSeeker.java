/*
 * Finds frames by a 16-bit sync word so a seek can compare a target sample with the sample numbers
 * of two consecutive frames. createRequest calls findSync twice and chooses a SeekResult. findSync
 * returns the sample number left in the shared Scratch after a header check.
 */
package unnamed;

public final class SyncSeeker implements SessionFactory {
    public final TrackDescriptor descriptor;
    public final Scratch scratch;
    public final int syncWord;

    public SyncSeeker(TrackDescriptor descriptor, int syncWord) {
        this.descriptor = descriptor;
        this.syncWord = syncWord;
        this.scratch = new Scratch();
    }

    @Override
    public final SeekResult createRequest(MediaInput input, long outputPosition) {
        long inputPosition = input.getPosition();
        long firstResult = this.findSync(input);
        long firstPeekPosition = input.getPeekPosition();
        // Skipping at least 6 bytes, or minFrameSize if larger, stops the second search from
        // matching the first frame again.
        input.advancePeekPosition(Math.max(6, this.descriptor.minFrameSize));
        long secondResult = this.findSync(input);
        long secondPeekPosition = input.getPeekPosition();
        // Take frames at samples 4096 and 8192. A target of 5000 gives 0 with the first peek
        // position. A target of 100 gives -1 with 4096 and the starting input position. A target
        // of 9000 gives -2 with 8192 and the second peek position.
        return outputPosition < firstResult || secondResult <= outputPosition ? (secondResult > outputPosition ? new SeekResult(-1, firstResult, inputPosition) : new SeekResult(-2, secondResult, secondPeekPosition)) : new SeekResult(0, -9223372036854775807L, firstPeekPosition);
    }

    public final long findSync(MediaInput input) {
        for (boolean sync = false; input.getPeekPosition() < input.getLength() - (long) 6; ) {
            long endPosition = input.getPeekPosition();
            byte[] header = new byte[2];
            input.peekFully(0, 2, header);
            // Big-endian, so the bytes 0x12 0x34 give 0x1234.
            int chunkKey = (header[0] & 255) << 8 | header[1] & 255;
            if (chunkKey == this.syncWord) {
                FrameBuffer frameBytes = new FrameBuffer(16);
                System.arraycopy(header, 0, frameBytes.data, 0, 2);
                byte[] data = frameBytes.data;

                int readSofar;
                int read;
                for (readSofar = 0; readSofar < 14 && (read = input.peek(2 + readSofar, 14 - readSofar, data)) != -1; readSofar += read) {
                }

                frameBytes.setLimit(readSofar);
                // Peeking moved the peek position. This puts it back on the candidate's first
                // byte, so a match leaves it at the frame start.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (endPosition - input.getPosition()));
                sync = CoroutineLauncher.checkFrameHeader(frameBytes, this.descriptor, this.syncWord, this.scratch);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (endPosition - input.getPosition()));
            }

            if (sync) {
                break;
            }

            input.advancePeekPosition(1);
        }

        // If no frame is found before the last 6 bytes, the rest of the input is skipped and the
        // total sample count is returned.
        if (input.getPeekPosition() >= input.getLength() - (long) 6) {
            // Skip the remaining bytes at the end of the input
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return this.descriptor.totalSamples;
        }
        return this.scratch.sampleNumber;
    }
}
