/*
 * Returns the requested count unchanged when it is at most Integer.MAX_VALUE; otherwise it reports
 * a formatted error through ThrowHelpers and returns 0.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class CountClamp implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int nRequested) {
        if (nRequested <= Integer.MAX_VALUE) {
            return nRequested;
        }
        ThrowHelpers.throwFormattedError("Request %,d exceeds maximum %,d", new Object[]{Integer.valueOf(nRequested), Integer.MAX_VALUE});
        return 0;
    }
}
