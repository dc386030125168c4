/*
 * Parses an AVC decoder configuration record from a ParsableByteArray into an immutable AvcConfig.
 * parse reads the header, then copies each sequence and picture parameter set into its own array
 * behind a four-byte start code. It reads width, height, cropping, chroma format, bit depth, pixel
 * aspect ratio and the codec string from the first sequence parameter set only. Running past the
 * end of the data becomes a ParserException for a malformed container.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.ArrayList;

public final class AvcConfig {
    /**
     * Every sequence parameter set, then every picture parameter set, in stream order; each entry
     * is NalUnits.START_CODE followed by the NAL unit's bytes.
     */
    public final ArrayList initializationData;
    public final float pixelWidthHeightRatio;
    public final String codecs;
    public final int bitDepth;
    public final int chromaFormat;
    public final int cropBottom;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    /**
     * Byte width of the length prefix in front of each NAL unit in the sample data: 1, 2 or 4,
     * because parse rejects 3.
     */
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;

    public static AvcConfig parse(ParsableByteArray parsableByteArray) throws ParserException {
        try {
            // Skips the first four bytes of the record: version, profile, profile compatibility
            // and level.
            parsableByteArray.skipBytes(4);
            // The low two bits hold the length-field size minus one, so bits 01 give 2 and bits 11
            // give 4.
            int length = (parsableByteArray.readUnsignedByte() & 3) + 1;
            if (length == 3) {
                throw new IllegalStateException();
            }
            ArrayList arrayList = new ArrayList();
            // Only the low five bits hold the sequence parameter set count; the top three bits are
            // reserved.
            int spsCount = parsableByteArray.readUnsignedByte() & 31;
            for (int i = 0; i < spsCount; i++) {
                int nalLength = parsableByteArray.readUnsignedShort();
                // The start offset is read before skipBytes moves the position past the NAL unit,
                // so the copy below takes exactly these nalLength bytes.
                int offset = parsableByteArray.position;
                parsableByteArray.skipBytes(nalLength);
                byte[] data = parsableByteArray.data;
                byte[] startCode = NalUnits.START_CODE;
                byte[] nalUnit = new byte[(nalLength + 4)];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, nalLength);
                arrayList.add(nalUnit);
            }
            int ppsCount = parsableByteArray.readUnsignedByte();
            for (int i = 0; i < ppsCount; i++) {
                int nalLength = parsableByteArray.readUnsignedShort();
                int offset = parsableByteArray.position;
                parsableByteArray.skipBytes(nalLength);
                byte[] data = parsableByteArray.data;
                byte[] startCode = NalUnits.START_CODE;
                byte[] nalUnit = new byte[(nalLength + 4)];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, nalLength);
                arrayList.add(nalUnit);
            }
            String codecs;
            int width;
            int height;
            int cropLeft;
            int cropRight;
            int cropTop;
            int cropBottom;
            int chromaFormat;
            int bitDepth;
            float pixelWidthHeightRatio;
            if (spsCount > 0) {
                // Offset 4 skips the start code that was prepended; only the first sequence
                // parameter set is parsed.
                SpsInfo sps = NalParser.parseSps(4, ((byte[]) arrayList.get(0)).length, (byte[]) arrayList.get(0));
                width = sps.width;
                height = sps.height;
                cropLeft = sps.cropLeft;
                cropRight = sps.cropRight;
                cropTop = sps.cropTop;
                cropBottom = sps.cropBottom;
                chromaFormat = sps.chromaFormat;
                bitDepth = sps.bitDepth;
                pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
                // Each value is printed as two uppercase hex digits, so profile 100, flags 0 and
                // level 40 give "avc1.640028".
                codecs = String.format("avc1.%02X%02X%02X", new Object[]{sps.profileIdc, sps.constraintFlags, sps.levelIdc});
            } else {
                // With no sequence parameter set, codecs stays null, dimensions and crops are -1,
                // bitDepth is 16 and the aspect ratio is 1.
                codecs = null;
                width = -1;
                height = -1;
                cropLeft = -1;
                cropTop = -1;
                cropBottom = -1;
                chromaFormat = -1;
                bitDepth = 16;
                pixelWidthHeightRatio = 1.0f;
                cropRight = -1;
            }
            return new AvcConfig(arrayList, length, width, height, cropLeft, cropRight, cropTop, cropBottom, chromaFormat, bitDepth, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }

    public AvcConfig(ArrayList initializationData, int nalUnitLengthFieldLength, int width, int height, int cropLeft, int cropRight, int cropTop, int cropBottom, int chromaFormat, int bitDepth, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
        this.chromaFormat = chromaFormat;
        this.bitDepth = bitDepth;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

}
