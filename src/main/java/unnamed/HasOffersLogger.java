/*
 * When invoked, builds a log message reporting the hasOffers value captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class HasOffersLogger implements Function0 {
    public final boolean hasOffers;

    public HasOffersLogger(boolean hasOffers) {
        this.hasOffers = hasOffers;
    }

    @Override
    public final Object invoke() {
        return AppUtils6.concatBoolean("hasOffersFlow: hasOffers=", this.hasOffers);
    }
}
