/*
 * Appends suffixConfig's suffix to each base provider value once, at construction, and keeps the
 * distinct results in HashSet order; base values a, a, b with suffix _x give a_x and b_x.
 */
package unnamed;

import java.util.HashSet;

public final class SuffixedArrayProvider extends Sink {
    public final Fallback suffixConfig;
    public final String[] suffixedValues;

    public SuffixedArrayProvider(Sink baseProvider, Fallback suffixConfig) {
        this.suffixConfig = suffixConfig;
        HashSet uniqueValues = new HashSet();
        for (String value : baseProvider.getValues()) {
            String[] suffixes = new String[]{this.suffixConfig.suffix};
            uniqueValues.add(value + suffixes[0]);
        }
        this.suffixedValues = (String[]) uniqueValues.toArray(new String[uniqueValues.size()]);
    }

    @Override // unnamed.Sink
    public final String[] getValues() {
        // A copy, so callers cannot alter the cached array.
        return (String[]) this.suffixedValues.clone();
    }
}
