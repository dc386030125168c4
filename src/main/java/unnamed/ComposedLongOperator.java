/*
 * A FailableLongUnaryOperator that passes both stored operators and the operand to a static
 * combiner of the interface: b for mode 0 and a for every other mode.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class ComposedLongOperator implements FailableLongUnaryOperator {
    public final int mode;
    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator second;

    public ComposedLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final long applyAsLong(long operand) {
        // The mode is fixed at construction, so each instance always takes the same branch.
        switch (this.mode) {
            case 0:
                return FailableLongUnaryOperator.b(this.first, this.second, operand);
            default:
                return FailableLongUnaryOperator.a(this.first, this.second, operand);
        }
    }
}
