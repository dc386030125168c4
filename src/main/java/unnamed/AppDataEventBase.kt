/*
 * Holds one app data event. The public constructor fixes the event type to "Calendar", needs a
 * present payload and target date, and leaves pregnancyId absent.
 */
package unnamed

data class AppDataEventBase private constructor(val eventUid: String, val eventType: String, val eventSubType: String, val payload: Optional2<String?>, val targetDate: Optional2<Double?>, val deleteDate: Optional2<Double?>, val pregnancyId: Optional2<String?>, val childId: Optional2<String?>) {
    constructor(eventUid: String, eventSubType: String, payload: PresentValue<String?>, targetDate: PresentValue<Double?>, deleteDate: Optional2<Double?>, childId: Optional2<String?>) :
        this(eventUid, "Calendar", eventSubType, payload, targetDate, deleteDate, AbsentValue, childId)
}
