/*
 * Always-ready function that reads a bit-packed value from a BitReader at positions given by its
 * two OffsetSources.
 */
package unnamed;

public final class OffsetMapper implements ReadinessFunction {

    public final OffsetSource startOffset;

    public final OffsetSource endOffset;

    public OffsetMapper(OffsetSource startOffset, OffsetSource endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Object apply(Object o) {
        BitReader reader = (BitReader) o;
        int startPosition = this.startOffset.getOffset(reader);
        int endPosition = this.endOffset.getOffset(reader);
        // If the bit at the start position is clear, the result is the int read at the end
        // position; if it is set, TcfVendorFields computes a vendor-field size from the next bit
        // on.
        return !reader.isSet(startPosition) ? reader.readInt(endPosition) : TcfVendorFields.getVendorFieldsSize(reader, startPosition + 1);
    }
}
