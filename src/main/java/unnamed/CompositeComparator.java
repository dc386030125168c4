/*
 * Compares two objects by a rule picked from kind, with target holding what that rule needs: an
 * array of selector functions, an entry comparator, a toggle group, or a two-argument function
 * whose numeric result is the answer. Every call casts target to the type its rule needs, so a
 * kind paired with the wrong target fails with ClassCastException when compare runs, not at
 * construction.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.common.collect.ImmutableSortedMap;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Comparator whose behaviour is chosen by kind; kind 0 composes several selector
// functions into one lexicographically ascending comparison.
public final class CompositeComparator implements Comparator {
    public final int kind;
    public final Object target;

    public CompositeComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        Integer comparison;
        switch(kind) {
            case 0: {
                // Selectors are tried in array order and the first non-zero result decides; an
                // empty array makes every pair compare equal.
                Function1[] p = (Function1[]) target;

                int n = p.length;
                for (int i = 0; i < n; i++) {
                    Function1 selector = p[i];
                    Object s1 = selector.invoke(left);
                    Object s2 = selector.invoke(right);

                    int current = ComparatorFactory.compareValues((Comparable) s1, (Comparable) s2);

                    if (current != 0) return current;
                }
                return 0;
            }

            case 1: {
                return ImmutableSortedMap.a((Comparator) target, (Map.Entry) left, (Map.Entry) right);
            }

            case 2: {
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) target;

                MaterialButton buttonFirst = (MaterialButton) left;
                MaterialButton buttonSecond = (MaterialButton) right;

                Boolean firstChecked = buttonFirst.o;
                Boolean secondChecked = buttonSecond.o;

                // Boolean.compareTo puts false before true, so a button whose o is false sorts
                // first; a tie moves to the pressed state, then to each button's child index, e.g.
                // indexes 2 and 0 give a positive result.
                comparison = firstChecked.compareTo(secondChecked);
                if (comparison == 0) {
                    Boolean firstPressed = buttonFirst.isPressed();
                    Boolean secondPressed = buttonSecond.isPressed();

                    comparison = firstPressed.compareTo(secondPressed);
                    if (comparison == 0) {
                        int firstIndex = toggleGroup.indexOfChild(buttonFirst);
                        int secondIndex = toggleGroup.indexOfChild(buttonSecond);

                        return Integer.compare(firstIndex, secondIndex);
                    }
                }

                return comparison;
            }

            case 3:
            return ((Number)((ComparatorFunction) target).invoke(left, right)).intValue();

            // Any kind other than 0 to 3 lands here and needs a ComparisonFunction target.
            default:
            return ((Number)((ComparisonFunction) target).invoke(left, right)).intValue();
        }
    }
}
