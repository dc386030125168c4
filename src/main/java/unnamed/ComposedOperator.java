/*
 * Int operator that combines two failable int operators, after and before, through one of two
 * static helpers chosen by kind.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class ComposedOperator implements FailableIntUnaryOperator
{
    public final FailableIntUnaryOperator after;
    public final FailableIntUnaryOperator before;
    /**
     * Kind 0 passes after, before and the input to helper d. Every other value passes the same
     * three to helper a.
     */
    public final int kind;
    
    public ComposedOperator(final FailableIntUnaryOperator after, final FailableIntUnaryOperator before, final int kind) {
        this.kind = kind;
        this.after = after;
        this.before = before;
    }
    
    @Override
    public final int applyAsInt(final int n) {
        switch (this.kind) {
            default: {
                return FailableIntUnaryOperator.a(this.after, this.before, n);
            }
            case 0: {
                return FailableIntUnaryOperator.d(this.after, this.before, n);
            }
        }
    }
}
