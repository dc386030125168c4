/*
 * Combines two double predicates into one whose test passes both predicates and the value to a
 * static FailableDoublePredicate helper picked by operator.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateCombiner implements FailableDoublePredicate {
    public final int operator;
    public final FailableDoublePredicate left;
    public final FailableDoublePredicate right;

    public DoublePredicateCombiner(FailableDoublePredicate left, FailableDoublePredicate right, int operator) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean test(double value) {
        int i = this.operator;
        FailableDoublePredicate right = this.right;
        FailableDoublePredicate left = this.left;
        // Operator 0 uses e; every other value, negatives included, uses d.
        switch (i) {
            case 0:
                return FailableDoublePredicate.e(left, right, value);
            default:
                return FailableDoublePredicate.d(left, right, value);
        }
    }
}
