/*
 * Adapts an Apache Commons Lang failable bi-predicate to java.util.function.BiPredicate. Kind 0
 * expects the newer lang3.function.FailableBiPredicate, and any other kind expects the older
 * Functions.FailableBiPredicate. Each test call goes through the matching library helper, which
 * rethrows checked exceptions as unchecked ones.
 */
package unnamed;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateAdapter implements BiPredicate {
    public final int kind;
    /**
     * Cast only at test time, so a target that doesn't match kind fails with ClassCastException on
     * the first call, not at construction.
     */
    public final Object target;

    public FailableBiPredicateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.BiPredicate
    public final boolean test(Object first, Object second) {
        int kind = this.kind;
        Object predicate = this.target;
        switch (kind) {
            case 0:
                return Failable.test((FailableBiPredicate) predicate, first, second);
            default:
                return Functions.test((Functions.FailableBiPredicate) predicate, first, second);
        }
    }
}
