/*
 * Function1 that updates a PregnancyWeekSource in place and returns Unit. In every variant it adds
 * one to count when value is at least 1200; variants 0 and 1 also set label to prefix, a dash and
 * stage when stage is 1. The SlotHolder is only null-checked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordUpdateAction implements Function1 {
    public final int variant;
    public final SlotHolder config;

    public RecordUpdateAction(SlotHolder config, int variant) {
        this.variant = variant;
        this.config = config;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int variant = this.variant;
        SlotHolder slotHolder = this.config;
        PregnancyWeekSource pregnancyWeekSource = (PregnancyWeekSource) p0;
        switch (variant) {
            case 0: {
                // getClass here and on value and config only forces a NullPointerException when
                // that reference is null; the result is not used.
                pregnancyWeekSource.getClass();
                Number value = pregnancyWeekSource.value;
                value.getClass();
                long longValue = value.longValue();
                slotHolder.getClass();
                // Example: value 1500 raises count from 3 to 4; value 1199 leaves it at 3.
                if (longValue >= 1200) {
                    pregnancyWeekSource.count = pregnancyWeekSource.count.intValue() + 1;
                }
                Integer num = pregnancyWeekSource.stage;
                if (num != null && num.intValue() == 1) {
                    // Example: prefix "w" with stage 1 gives label "w-1"; any other stage, or
                    // null, leaves label unchanged.
                    pregnancyWeekSource.label = pregnancyWeekSource.prefix + "-" + pregnancyWeekSource.stage;
                }
                break;
            }
            case 1: {
                pregnancyWeekSource.getClass();
                Number number = pregnancyWeekSource.value;
                number.getClass();
                long longValue = number.longValue();
                slotHolder.getClass();
                if (longValue >= 1200) {
                    pregnancyWeekSource.count = pregnancyWeekSource.count.intValue() + 1;
                }
                Integer num = pregnancyWeekSource.stage;
                if (num != null && num.intValue() == 1) {
                    pregnancyWeekSource.label = pregnancyWeekSource.prefix + "-" + pregnancyWeekSource.stage;
                }
                break;
            }
            // Any variant other than 0 or 1 only updates count and never touches label.
            default: {
                pregnancyWeekSource.getClass();
                Number number2 = pregnancyWeekSource.value;
                number2.getClass();
                long longValue = number2.longValue();
                slotHolder.getClass();
                if (longValue >= 1200) {
                    pregnancyWeekSource.count = pregnancyWeekSource.count.intValue() + 1;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
