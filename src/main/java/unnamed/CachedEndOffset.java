/*
 * Function that maps a BitReader to the end position (offset plus length) of an OffsetSource,
 * which is either the given source (kind 0) or the constant declared just before it. On the first
 * apply it asks isReady whether that source is dynamic and keeps the answer. Dynamic sources
 * recompute on each call, while the others compute once into cachedValue.
 */
package unnamed;

import java.util.function.Function;

public final class CachedEndOffset implements ReadinessFunction, Checkable2, Function {
    public final OffsetSource type;
    public volatile boolean initialized;
    public volatile Integer cachedValue;
    public volatile boolean dynamicResult;
    public final int kind;


    public CachedEndOffset(OffsetSource type, int kind) {
        this.kind = kind;
        this.type = type;
        initialized = false;
        dynamicResult = false;
    }

    // kind 0 refers to this source, any other kind to the source before it.
    @Override
    public boolean isReady() {
        switch (kind) {
            case 0:
                return type.isDynamic();
            default:
                // For a nonzero kind, type must not be the first constant, or ordinal minus one is
                // -1 and the array index throws.
                return OffsetSource.values()[type.ordinal() - 1].isDynamic();
        }
    }

    @Override
    public Object apply(Object readerObj) {
        BitReader reader = (BitReader) readerObj;
        // Whether the source is dynamic is decided once, on first use, and that answer is reused
        // afterwards.
        if (!initialized) {
            dynamicResult = isReady();
            initialized = true;
        }

        // Dynamic sources are computed on every call, others only once.
        if (dynamicResult) {
            return computeEnd(reader);
        } else {
            if (cachedValue == null) {
                cachedValue = computeEnd(reader);
            }
            return cachedValue;
        }

    }

    /**
     * Adds the chosen source's offset to its length, so an offset of 16 and a length of 8 give 24.
     */
    public Integer computeEnd(BitReader reader) {
        switch (kind) {
            case 0:
                int length = type.getLength(reader);
                int offset = type.getOffset(reader);
                return offset + length;
            default:
                OffsetSource previous = OffsetSource.values()[type.ordinal() - 1];
                int prevLength = previous.getLength(reader);
                int prevOffset = previous.getOffset(reader);
                return prevOffset + prevLength;
        }
    }

}
