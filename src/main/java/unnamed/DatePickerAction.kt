package unnamed

import android.os.Parcelable

/**
 * What a date picked in the due-date calculator fills in: it travels in the picker's arguments and
 * applies the picked date to the calculator's method state. Null when the state is not the method
 * the action was made for.
 */
interface DatePickerAction : Parcelable {
    fun applyTo(date: Long, state: PeriodRecord): PeriodRecord?
}
