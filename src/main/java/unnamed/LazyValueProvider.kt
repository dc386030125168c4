/*
 * Supplies a value on demand, chosen by kind. Most kinds cast the held value to one fragment or
 * dialog type. Their partner kinds call a nested LazyValueProvider and cast its result to gva.
 * Kind 18 instead removes a file's absolute path from ImageLoader3.pending while holding
 * ImageLoader3.lock, and returns Unit. Any kind below 0 or above 28 falls through to the
 * RewardDetailsUnclaimedFragment cast.
 */
package unnamed

import java.io.File

class LazyValueProvider(val value: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> value as BaseFragment

        // Nested kinds evaluate the inner provider on each call and cache nothing. A wrong value
        // type throws ClassCastException at the point of use.
        1 -> (value as LazyValueProvider).invoke() as gva

        2 -> value as AddNoteDialogFragment

        3 -> (value as LazyValueProvider).invoke() as gva

        4 -> value as CalendarViewFragment

        5 -> (value as LazyValueProvider).invoke() as gva

        6 -> value as ScreenHostB

        7 -> (value as LazyValueProvider).invoke() as gva

        8 -> value as CalendarTabsFragment

        9 -> (value as LazyValueProvider).invoke() as gva

        10 -> value as AppCalendarTimelineFragment

        11 -> (value as LazyValueProvider).invoke() as gva

        12 -> value as BabyNamesListFragment

        13 -> (value as LazyValueProvider).invoke() as gva

        14 -> value as ChecklistDialogFragment2

        15 -> (value as LazyValueProvider).invoke() as gva

        16 -> value as DueDateCalculatorDialog

        17 -> (value as LazyValueProvider).invoke() as gva

        18 -> {
            val companion = ImageLoader3.lock
            val targetFile = value as File
            synchronized(companion) {
                ImageLoader3.pending.remove(targetFile.absolutePath)
            }
            Unit
        }

        19 -> value as HardStopDialog

        20 -> (value as LazyValueProvider).invoke() as gva

        21 -> value as LogSymptomsInfoDialog

        22 -> (value as LazyValueProvider).invoke() as gva

        23 -> value as LoyaltyFaqFragment

        24 -> (value as LazyValueProvider).invoke() as gva

        25 -> value as LoyaltyMyPointsFragment

        26 -> (value as LazyValueProvider).invoke() as gva

        27 -> value as LoyaltyProgramInfoDialog

        28 -> (value as LazyValueProvider).invoke() as gva

        else -> value as RewardDetailsUnclaimedFragment
    }
}
