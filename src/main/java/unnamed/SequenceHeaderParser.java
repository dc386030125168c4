/*
 * Parses a packed, bit-level sequence header from a SizedBuffer into profile, timing, ordering and
 * colour flags. The constructor copies the payload's remaining bytes and walks them in strict
 * order with a single BitReader. Because of this, each field's position depends on every
 * conditional read before it, and one flag read wrongly shifts every later field. Bits the class
 * does not keep are skipped, or read and thrown away. All results land in final fields once the
 * constructor finishes.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SequenceHeaderParser {
    public final boolean allowIntraBc;
    public final int orderHintBits;
    public final boolean useHighPrecision;
    public final boolean isMono;
    public final byte colorPrimaries;
    public final byte transferCharacteristics;
    public final byte matrixCoefficients;
    public final boolean colorRangeFull;
    public final boolean separateUvDelta;
    public final int seqProfile;
    public final boolean reducedStillPicture;
    public final boolean timingInfoPresent;
    public final boolean showFrameHeaders;
    public final boolean hasSubsampling;
    public final boolean enableOrderHint;

    // Reads the header fields bit by bit from the payload; the buffer must be of type 1.
    public SequenceHeaderParser(SizedBuffer sizedBuffer) {
        int i = sizedBuffer.type;
        ByteBuffer byteBuffer = sizedBuffer.payload;
        Checks.checkArgument(i == 1);
        int remaining = byteBuffer.remaining();
        byte[] bytes = new byte[remaining];
        // Reading through a read-only view copies the bytes without moving the position of the
        // caller's payload.
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitReader reader = new BitReader(bytes, remaining);
        this.seqProfile = reader.readBits(3);
        reader.skipBit();
        this.reducedStillPicture = reader.readBit();
        // When reducedStillPicture is set, only one 5-bit field follows and the timing and
        // operating-point sections are absent, so both flags default to false.
        if (this.reducedStillPicture) {
            reader.readBits(5);
            this.timingInfoPresent = false;
            this.showFrameHeaders = false;
        } else {
            if (reader.readBit()) {
                reader.skipBits(64);
                if (reader.readBit()) {
                    // Counts zero bits up to the first set bit; e.g. bits 0,0,1 give 2, and then 2
                    // more bits are skipped. A count of 32 or more skips nothing further.
                    int i2 = 0;
                    while (!reader.readBit()) {
                        i2++;
                    }
                    if (i2 < 32) {
                        reader.skipBits(i2);
                    }
                }
                this.timingInfoPresent = reader.readBit();
                if (this.timingInfoPresent) {
                    // These 47 bits come before the operating-point loop, which reads one more bit
                    // per point whenever this flag is set.
                    reader.skipBits(47);
                }
            } else {
                this.timingInfoPresent = false;
            }
            this.showFrameHeaders = reader.readBit();
            // The 5-bit value is one less than the point count: 0 means one operating point, so
            // the loop runs operatingPoints + 1 times.
            int operatingPoints = reader.readBits(5);
            for (int i3 = 0; i3 <= operatingPoints; i3++) {
                reader.skipBits(12);
                if (i3 == 0) {
                    // A 5-bit value above 7 is followed by one extra bit. The first point reads
                    // that bit and later points skip it, which leaves the position the same either
                    // way.
                    if (reader.readBits(5) > 7) {
                        reader.readBit();
                    }
                } else if (reader.readBits(5) > 7) {
                    reader.skipBit();
                }
                if (this.timingInfoPresent) {
                    reader.skipBit();
                }
                if (this.showFrameHeaders && reader.readBit()) {
                    if (i3 == 0) {
                        reader.readBits(4);
                    } else {
                        reader.skipBits(4);
                    }
                }
            }
        }
        // Each 4-bit value is a field width minus one; e.g. 15 means the following skip covers 16
        // bits.
        int widthBits = reader.readBits(4);
        int heightBits = reader.readBits(4);
        reader.skipBits(widthBits + 1);
        reader.skipBits(heightBits + 1);
        // Never read when reducedStillPicture is set; when it is true, 7 bits follow.
        this.hasSubsampling = this.reducedStillPicture ? false : reader.readBit();
        if (this.hasSubsampling) {
            reader.skipBits(4);
            reader.skipBits(3);
        }
        reader.skipBits(3);
        // Reduced headers have no ordering section, so allowIntraBc and enableOrderHint default to
        // true and orderHintBits defaults to 0.
        if (this.reducedStillPicture) {
            this.allowIntraBc = true;
            this.enableOrderHint = true;
            this.orderHintBits = 0;
        } else {
            reader.skipBits(4);
            boolean hasOrderHint = reader.readBit();
            if (hasOrderHint) {
                reader.skipBits(2);
            }
            // A set bit forces enableOrderHint to true without reading a second bit; otherwise the
            // next bit decides. allowIntraBc follows the same pattern, but only when
            // enableOrderHint is true.
            if (reader.readBit()) {
                this.enableOrderHint = true;
            } else {
                this.enableOrderHint = reader.readBit();
            }
            if (this.enableOrderHint) {
                if (reader.readBit()) {
                    this.allowIntraBc = true;
                } else {
                    this.allowIntraBc = reader.readBit();
                }
            } else {
                this.allowIntraBc = true;
            }
            if (hasOrderHint) {
                // Stored as the value plus one, e.g. a 3-bit 5 gives 6; the field stays 0 when
                // hasOrderHint is false.
                this.orderHintBits = reader.readBits(3) + 1;
            } else {
                this.orderHintBits = 0;
            }
        }
        reader.skipBits(3);
        boolean highBitdepth = reader.readBit();
        // An extra bit is consumed only when the profile is 2 and highBitdepth is set.
        this.useHighPrecision = this.seqProfile == 2 && highBitdepth && reader.readBit();
        int profile = this.seqProfile;
        boolean isProfileOne = profile == 1;
        // Profile 1 never reads this bit and is never mono; every other profile consumes one bit
        // here.
        this.isMono = (isProfileOne || !reader.readBit()) ? false : true;
        if (reader.readBit()) {
            this.colorPrimaries = (byte) reader.readBits(8);
            this.transferCharacteristics = (byte) reader.readBits(8);
            this.matrixCoefficients = (byte) reader.readBits(8);
        } else {
            // Without the description bit all three bytes are 0, so the 1, 13, 0 case below cannot
            // match.
            this.colorPrimaries = (byte) 0;
            this.transferCharacteristics = (byte) 0;
            this.matrixCoefficients = (byte) 0;
        }
        if (this.isMono) {
            reader.skipBit();
            this.colorRangeFull = false;
            this.separateUvDelta = false;
        } else if (this.colorPrimaries == 1 && this.transferCharacteristics == 13 && this.matrixCoefficients == 0) {
            this.colorRangeFull = false;
            this.separateUvDelta = false;
        } else {
            reader.skipBit();
            // Profile 0 sets both flags, which triggers the 2-bit read below. Profile 1 clears
            // both. Other profiles read them only when useHighPrecision is set.
            if (profile == 0) {
                this.colorRangeFull = true;
                this.separateUvDelta = true;
            } else if (profile == 1) {
                this.colorRangeFull = false;
                this.separateUvDelta = false;
            } else if (this.useHighPrecision) {
                this.colorRangeFull = reader.readBit();
                this.separateUvDelta = this.colorRangeFull ? reader.readBit() : false;
            } else {
                this.colorRangeFull = true;
                this.separateUvDelta = false;
            }
            if (this.colorRangeFull && this.separateUvDelta) {
                reader.readBits(2);
            }
        }
        reader.skipBit();
    }
}
