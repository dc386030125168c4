/*
 * Supplies a log message for a reward event on demand, with the text picked by variant: 0 program
 * disabled, 1 user not opted in, 2 uploaded, 3 deleted from the database, anything else upload
 * failure.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LoyaltyRewardEventLogger implements Function0 {
    public final int variant;
    public final LoyaltyRewardEvent listener;

    public LoyaltyRewardEventLogger(LoyaltyRewardEvent listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Messages 0 and 1 name the event through its feature name, while the others print
                // the raw type.
                return "addRewardEvent: loyalty program is disabled, skipping event ".concat(AppUtils4.getFeatureName(this.listener.getType()));
            case 1:
                return StringFormatter.format("addRewardEvent: user ", this.listener.getUserId(), " is not opted in, skipping event ", AppUtils4.getFeatureName(this.listener.getType()));
            case 2:
                return "-- event uploaded successfully, type: " + this.listener.getType();
            case 3:
                return "-- event deleted from db, type: " + this.listener.getType();
            // Any variant outside 0 to 3, such as 4 or -1, gives the failure text.
            default:
                return "-- failed to upload event, type: " + this.listener.getType();
        }
    }
}
