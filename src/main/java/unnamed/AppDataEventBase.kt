package unnamed

data class AppDataEventBase private constructor(val eventUid: String, val eventType: String, val eventSubType: String, val payload: Optional2, val targetDate: Optional2, val deleteDate: Optional2, val pregnancyId: Optional2, val childId: Optional2) {
    /**
     * Fixes eventType to "Calendar" and always leaves pregnancyId absent.
     */
    constructor(eventUid: String, eventSubType: String, payload: PresentValue, targetDate: PresentValue, deleteDate: Optional2, childId: Optional2) :
        this(eventUid, "Calendar", eventSubType, payload, targetDate, deleteDate, AbsentValue, childId)
}
