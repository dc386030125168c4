/*
 * Wraps a flow collector so that each emitted list of calendar entries reaches the delegate as
 * PersistentEvent values, one per entry, each with its ordinal day and a resolved day label.
 */
package unnamed

import java.util.LinkedHashMap

class ClickLinkMapper(
        private val delegate: FlowCollector<Any?>,
        private val cache: LinkedHashMap<String, String>,
        private val channel: UserChild,
        private val host: HostActivity,
        private val repository: WeekRangeResolver
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        delegate.emit((value as List<CalendarEntry>).map { calendarEntry ->
            val ordinalDay = getCurrentOrdinalDay(calendarEntry.date())
            val key = "${channel.birthdateTimestamp}:$ordinalDay"
            // The label is built only on a cache miss, so later emissions reuse it: birthdate 1000
            // and day 42 share key "1000:42".
            PersistentEvent(ordinalDay, calendarEntry, cache.getOrPut(key) {
                resolveLabel(host.application,
                        buildDayLabel(repository, channel.birthdateTimestamp, ordinalDay, channel.isBirthReported))
            })
        })
    }
}
