/*
 * Accepts text only when it is already precomputed, either as the platform PrecomputedText or as a
 * PrecomputedTextWrapper; null fails both checks.
 */
package unnamed;

import android.text.PrecomputedText;

/**
 * Accepts text that has already been precomputed.
 */
public final class PrecomputedTextFilter extends JsonParserA {
    public PrecomputedTextFilter(int limit) {
        super(limit);
    }

    @Override
    public final boolean accepts(CharSequence input) {
        return input instanceof PrecomputedText || input instanceof PrecomputedTextWrapper;
    }
}
