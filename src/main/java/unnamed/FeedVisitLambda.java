/*
 * Builds one of two log messages about a daily reads feed visit, chosen by kind: 0 gives the
 * tracking message and any other value gives the cannot-track message. Both embed the visit and
 * the feed through their toString forms.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FeedVisitLambda implements Function0 {
    public final DailyReadsFeedVisit visit;
    public final int kind;
    public final DailyReadsFeed feed;

    public FeedVisitLambda(DailyReadsFeedVisit dailyReadsFeedVisit, DailyReadsFeed dailyReadsFeed, int kind) {
        this.kind = kind;
        this.visit = dailyReadsFeedVisit;
        this.feed = dailyReadsFeed;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        DailyReadsFeed dailyReadsFeed = this.feed;
        DailyReadsFeedVisit dailyReadsFeedVisit = this.visit;
        // String concatenation turns a null visit or feed into the text null instead of throwing.
        switch (kind) {
            case 0:
                return "Track visit: " + dailyReadsFeedVisit + " for feed: " + dailyReadsFeed;
            default:
                return "Cannot track visit: " + dailyReadsFeedVisit + " for feed: " + dailyReadsFeed;
        }
    }
}
