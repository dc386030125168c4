/*
 * Reads one derived field from a ConsentBitReader, with the field chosen by variant, at offsets
 * that OffsetSource computes from the same reader. isReady returns true for every variant.
 */
package unnamed;

public final class TcfFieldExtractor implements ReadinessFunction {
    public final int variant;

    public TcfFieldExtractor(int variant) {
        this.variant = variant;
    }

    @Override // unnamed.ReadinessFunction
    public final Object apply(Object bits) {
        switch (this.variant) {
            case 0:
                // The argument must be a ConsentBitReader, or the cast throws ClassCastException;
                // here the 6-bit read is widened to int by a plain cast.
                return Integer.valueOf((int) ((ConsentBitReader) bits).readBits6(OffsetSource.PPTC_NUM_CUSTOM_PURPOSES.getOffset((ConsentBitReader) bits)));
            case 1:
                return OffsetSource.PPTC_CUSTOM_PURPOSES_CONSENT.getLength((ConsentBitReader) bits);
            case 2:
                // This variant widens the read byte with Byte.toUnsignedInt, so it never yields a
                // negative number.
                return Integer.valueOf(Byte.toUnsignedInt(((ConsentBitReader) bits).readBits6(OffsetSource.V1_PPC_NUMBER_CUSTOM_PURPOSES.getOffset((ConsentBitReader) bits))));
            default:
                // When the range-encoding bit is clear, the 16-bit maximum vendor ID is the
                // answer; when it is set, TcfVendorFields computes the size from the entry count's
                // offset.
                if (!((ConsentBitReader) bits).readBit(OffsetSource.V1_VENDOR_IS_RANGE_ENCODING.getOffset((ConsentBitReader) bits))) {
                    return Integer.valueOf(((ConsentBitReader) bits).readBits16(OffsetSource.V1_VENDOR_MAX_VENDOR_ID.getOffset((ConsentBitReader) bits)));
                }
                return Integer.valueOf(TcfVendorFields.getVendorFieldsSize((ConsentBitReader) bits, OffsetSource.V1_VENDOR_NUM_ENTRIES.getOffset((ConsentBitReader) bits)));
        }
    }

    @Override // unnamed.ReadinessFunction
    public final boolean isReady() {
        switch (this.variant) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return true;
        }
    }
}
