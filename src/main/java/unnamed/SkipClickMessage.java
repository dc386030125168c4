/*
 * Builds a log line lazily when invoked: "onSkipClick: " followed by the item's string form.
 * String concatenation turns a null item into "onSkipClick: null" instead of throwing.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity;

import kotlin.jvm.functions.Function0;

// Supplies the log message for a skipped offer; both variants produce the same text.
public final class SkipClickMessage implements Function0 {
    /**
     * Only 0 is tested; any other value takes the default branch.
     */
    public final int kind;
    public final OfferItem item;

    public SkipClickMessage(OfferItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        OfferItem item = this.item;
        switch (kind) {
            case 0:
                return "onSkipClick: " + item;
            default:
                int flags = OffersActivity.NO_FLAGS;
                return "onSkipClick: " + item;
        }
    }
}
