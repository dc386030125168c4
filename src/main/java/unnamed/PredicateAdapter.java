/*
 * FailablePredicate that hands each tested object, unchanged, to FailablePredicate.e when mode is
 * 0 and to FailablePredicate.a for any other mode, and returns that result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class PredicateAdapter implements FailablePredicate {
    public final int mode;

    public PredicateAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return FailablePredicate.e(obj);
            default:
                return FailablePredicate.a(obj);
        }
    }
}
