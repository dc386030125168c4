/*
 * A Predicate whose mode picks the test. Modes 0 and 1 pass bound, value and the candidate, all as
 * Comparable, to ComparableUtils.c and ComparableUtils.b. Any other mode reads bound as a String,
 * value as a Class array and the candidate as a Method, and asks MethodUtils.a.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class ComparisonPredicate implements Predicate {

    public final int mode;
    public final Comparable bound;
    public final Object value;

    public ComparisonPredicate(Comparable bound, Object value, int mode) {
        this.mode = mode;
        this.bound = bound;
        this.value = value;
    }

    @Override
    public final boolean test(Object candidate) {
        // A field or candidate of the wrong type for the mode throws ClassCastException.
        switch (mode) {
            case 0:
                Comparable value = (Comparable)this.value;
                return ComparableUtils.c(this.bound, value, (Comparable)candidate);
            case 1:
                value = (Comparable)this.value;
                return ComparableUtils.b(this.bound, value, (Comparable)candidate);
            default:
                return MethodUtils.a(
                        (String)this.bound,
                        (Class[])this.value,
                        (Method)candidate
                );
        }
    }
}
