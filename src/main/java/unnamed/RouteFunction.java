/*
 * Defers a write of one CalendarEventEntity through CalendarDao until a database connection is
 * supplied. The target cache is fixed by caseIndex at construction, so one instance always takes
 * the same path.
 */
package unnamed;


import kotlin.jvm.functions.Function1;

public final class RouteFunction implements Function1 {
    public final int caseIndex;
    public final CalendarDao owner;
    public final CalendarEventEntity argument;

    public RouteFunction(CalendarDao owner, CalendarEventEntity argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        CalendarEventEntity argument = this.argument;
        CalendarDao owner = this.owner;
        // The argument must be a SqlConnection. The first two cases return handle's result, and
        // the default returns insertAndReturnId's.
        SqlConnection database = (SqlConnection)value;
        // Case 0 upserts into symptomCache and case 1 into symptomItemCache. Any other index saves
        // to relationCache.
        switch(this.caseIndex) {
            case 0:
                return owner.symptomCache.handle(database, argument);
            case 1:
                return owner.symptomItemCache.handle(database, argument);
            default:
                return owner.relationCache.insertAndReturnId(database, argument);
        }
    }
}
