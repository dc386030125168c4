/*
 * Builds the log line for a click on a loyalty program indicator from the charm type and the
 * opt-in flag. Every kind, 0 to 2 or any other value, returns the same text, so the kind never
 * changes the result. A null type with isOptedIn false, for example, gives a line ending in
 * type=null, isOptedIn=false.
 */
package unnamed;

import com.fenvetix.abtests.entity.LoyaltyCharmType;
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity;

import kotlin.jvm.functions.Function0;

public final class LoyaltyCharmLogLambda implements Function0 {
    public final int kind;
    public final LoyaltyCharmType charmType;
    public final boolean isOptedIn;

    public LoyaltyCharmLogLambda(LoyaltyCharmType charmType, boolean isOptedIn, int kind) {
        this.kind = kind;
        this.charmType = charmType;
        this.isOptedIn = isOptedIn;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean isOptedIn = this.isOptedIn;
        LoyaltyCharmType type = this.charmType;
        // The four branches have identical bodies, so changing one message means repeating the
        // change in all of them to keep the output the same for every kind.
        switch (kind) {
            case 0:
                {
                    return "onLoyaltyProgramIndicatorClick: type=" + type + ", isOptedIn=" + isOptedIn;
                }
            case 1:
                return "onLoyaltyProgramIndicatorClick: type=" + type + ", isOptedIn=" + isOptedIn;
            case 2:
                {
                    return "onLoyaltyProgramIndicatorClick: type=" + type + ", isOptedIn=" + isOptedIn;
                }
            default:
                {
                    return "onLoyaltyProgramIndicatorClick: type=" + type + ", isOptedIn=" + isOptedIn;
                }
        }
    }
}
