/*
 * Builds two arrays from a flat list of alternating entries: Resolvers taken from even positions
 * and Lookups from odd positions. A nested CompositeItems is flattened by copying its own array
 * instead of being added itself. Entries of the wrong type for their slot are skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeItems implements Resolver, Lookup {
    public final Resolver[] firstItems;
    public final Lookup[] secondItems;

    public CompositeItems(List params) {
        ArrayList<Resolver> resolvers = new ArrayList<>();
        ArrayList<Lookup> lookups = new ArrayList<>();

        // The list length must be even. With an odd size, the last pass calls params.get(index +
        // 1) past the end and throws IndexOutOfBoundsException. Example: [r1, l1, c, x], where c
        // is a CompositeItems holding firstItems {r2, r3} and x is not a Lookup, gives resolvers
        // [r1, r2, r3] and lookups [l1].
        int size = params.size();
        // entries come in pairs: a resolver candidate followed by a lookup candidate
        for (int index = 0; index < size; index += 2) {
            Object first = params.get(index);
            if (first instanceof Resolver) {
                if (first instanceof CompositeItems) {
                    Resolver[] nested = ((CompositeItems) first).firstItems;
                    if (nested != null) {
                        for (int j = 0; j < nested.length; j++) {
                            resolvers.add(nested[j]);
                        }
                    }
                } else {
                    resolvers.add((Resolver) first);
                }
            }

            Object second = params.get(index + 1);
            if (second instanceof Lookup) {
                if (second instanceof CompositeItems) {
                    Lookup[] nested = ((CompositeItems) second).secondItems;
                    if (nested != null) {
                        for (int j = 0; j < nested.length; j++) {
                            lookups.add(nested[j]);
                        }
                    }
                } else {
                    lookups.add((Lookup) second);
                }
            }
        }

        // An empty result is stored as null, not as an empty array. Readers must check for null,
        // and a nested composite with null arrays contributes nothing.
        if (resolvers.size() <= 0) {
            this.firstItems = null;
        } else {
            this.firstItems = resolvers.toArray(new Resolver[resolvers.size()]);
        }

        if (lookups.size() <= 0) {
            this.secondItems = null;
        } else {
            this.secondItems = lookups.toArray(new Lookup[lookups.size()]);
        }
    }
}
