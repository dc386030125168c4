/*
 * Reads Ogg page headers into reusable fields through one 255-byte scratch buffer. Method a peeks
 * a page's fixed 27-byte header and its segment table without consuming input, filling version,
 * granulePosition, pageSegmentCount, headerSize, laces and bodySize. Method b scans forward byte
 * by byte to the next capture pattern so that a can then be called there.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggPageHeader {
    public int bodySize;
    public final int[] laces = new int[255];
    public int pageSegmentCount;
    public final ParsableByteArray scratch = new ParsableByteArray(255);

    /**
     * When z is true, short input or an unsupported revision gives false instead of an exception.
     * All fields are cleared first, so a failed call leaves zeros rather than the previous page's
     * values.
     */
    public final boolean a(ExtractorInput extractorInput, boolean z) throws ParserException, EOFException {
        this.version = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.bodySize = 0;
        this.headerSize = 0;
        boolean z2;
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.reset(27);
        try {
            z2 = extractorInput.peekFully(parsableByteArray.data, 0, 27, z);
        } catch (EOFException e) {
            if (!z) {
                throw e;
            }
            z2 = false;
        }
        // 1332176723 is the "OggS" capture pattern
        if (!z2 || parsableByteArray.readUnsignedInt() != 1332176723) {
            return false;
        }
        if (parsableByteArray.readUnsignedByte() != 0) {
            if (z) {
                return false;
            }
            throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
        }
        // The byte after the revision is stored as version; the three 32-bit fields after the
        // granule position are read and discarded.
        this.version = parsableByteArray.readUnsignedByte();
        this.granulePosition = parsableByteArray.readLittleEndianLong();
        parsableByteArray.readLittleEndianUnsignedInt();
        parsableByteArray.readLittleEndianUnsignedInt();
        parsableByteArray.readLittleEndianUnsignedInt();
        int x = parsableByteArray.readUnsignedByte();
        this.pageSegmentCount = x;
        // The header size is the fixed 27 bytes plus one lacing byte per segment, so 3 segments
        // give 30.
        this.headerSize = x + 27;
        parsableByteArray.reset(x);
        byte[] bArr = parsableByteArray.data;
        try {
            z2 = extractorInput.peekFully(bArr, 0, this.pageSegmentCount, z);
        } catch (EOFException e2) {
            if (!z) {
                throw e2;
            }
            z2 = false;
        }
        if (!z2) {
            return false;
        }
        // The body size is the sum of the lacing values: laces 255, 255 and 10 give a bodySize of
        // 520.
        for (int i = 0; i < this.pageSegmentCount; i++) {
            int x2 = parsableByteArray.readUnsignedByte();
            this.laces[i] = x2;
            this.bodySize += x2;
        }
        return true;
    }

    /**
     * Requires no pending peek (checked below). A limit j of -1 means no limit; otherwise a
     * pattern is only sought while 4 bytes still fit before j. On success the input sits at the
     * pattern with the peek reset; on failure the input is skipped to j or to the end of input.
     */
    public final boolean b(ExtractorInput extractorInput, long j) {
        boolean z;
        if (extractorInput.getPosition() == extractorInput.getPeekPosition()) {
            z = true;
        } else {
            z = false;
        }
        AppUtils4.checkArgument(z);
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.reset(4);
        while (j == -1 || extractorInput.getPosition() + 4 < j) {
            byte[] bArr = parsableByteArray.data;
            boolean z2 = false;
            try {
                z2 = extractorInput.peekFully(bArr, 0, 4, true);
            } catch (EOFException unused) {
            }
            if (!z2) {
                break;
            }
            parsableByteArray.setPosition(0);
            if (parsableByteArray.readUnsignedInt() == 1332176723) {
                extractorInput.resetPeekPosition();
                return true;
            }
            // Each miss advances the real position by one byte, so overlapping matches are still
            // found.
            extractorInput.resetPeekPosition();
            extractorInput.skipFully(1);
        }
        do {
            if (j != -1) {
                if (extractorInput.getPosition() >= j) {
                    break;
                }
            }
        } while (extractorInput.skip(1) != -1);
        return false;
    }

    public int headerSize;
    public long granulePosition;
    public int version;
}
