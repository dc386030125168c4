/*
 * FailableLongUnaryOperator whose applyAsLong delegates to one of two static methods on that
 * interface: kind 0 calls d and any other kind calls c.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class LongUnaryWrapper implements FailableLongUnaryOperator {
    public final int kind;

    public LongUnaryWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(long p0) {
        switch (this.kind) {
            case 0:
                return FailableLongUnaryOperator.d(p0);
            default:
                return FailableLongUnaryOperator.c(p0);
        }
    }
}
