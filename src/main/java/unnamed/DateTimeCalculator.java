/*
 * A function that turns a Joda DateTime into a result for the birth date held in its
 * StageDayQuery, with the operation code choosing how. Codes 0 and 1 both adjust a pregnancy
 * event, and code 2 expands events. Code 3 and any other code build an entry through the
 * provider's target, which must then be a SlotHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class DateTimeCalculator implements Function1 {
    public final int operation;
    public final PregnancyDateSequences provider;
    public final StageDayQuery interval;

    @Override
    public final Object invoke(Object object) {
        int n = this.operation;
        StageDayQuery stageDayQuery = this.interval;
        TypedHolder holder = this.provider;
        // The argument must be a DateTime. Anything else throws ClassCastException before any
        // branch runs.
        BaseDateTime dateTime = (DateTime) object;
        switch (n) {
            case 0: {
                return holder.adjustPregnancyEvent(stageDayQuery.birthDate, dateTime.getMillis());
            }
            case 1: {
                return holder.adjustPregnancyEvent(stageDayQuery.birthDate, dateTime.getMillis());
            }
            case 2: {
                return holder.expandEvents(stageDayQuery, dateTime.getMillis());
            }
            case 3: {
                long l2 = stageDayQuery.birthDate;
                long l = dateTime.getMillis();
                return ((SlotHolder) holder.target).buildEntry(l2, l);
            }
            default: {
                long l2 = stageDayQuery.birthDate;
                long l = dateTime.getMillis();
                return ((SlotHolder) holder.target).buildEntry(l2, l);
            }
        }
    }

    public DateTimeCalculator(PregnancyDateSequences provider, StageDayQuery stageDayQuery, int n) {
        this.operation = n;
        this.provider = provider;
        this.interval = stageDayQuery;
    }
}
