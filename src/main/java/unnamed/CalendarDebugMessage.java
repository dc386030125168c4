/*
 * Builds one of three log strings from a calendar, only when invoked: the selected month for kind
 * 0, the schedule time for kind 1 and the current time otherwise.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class CalendarDebugMessage
		implements Function0 {
	public final int kind;
	public final Calendar calendar;

	public CalendarDebugMessage(Calendar calendar, int i) {
		kind = i;
		this.calendar = calendar;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Calendar calendar = this.calendar;
		switch (kind) {
			case 0:
				// calendar.get(2) is the Calendar.MONTH field, which is zero-based, so March logs
				// as 2.
				return AppUtils6.concatInt(calendar.get(2), "onMonthSelected: ");
			case 1:
				return "\tscheduleTime=" + new Date(calendar.getTimeInMillis());
		}
		return "\tnow=" + new Date(calendar.getTimeInMillis());
	}
}
