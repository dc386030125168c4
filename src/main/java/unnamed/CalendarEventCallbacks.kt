package unnamed

/**
 * What a calendar tab hears back from its event views: an event was edited, or the info of a
 * logged symptom was asked for.
 */
interface CalendarEventCallbacks {

    fun onEventUpdated(event: EventPayload)

    fun onSymptomInfoRequested(symptom: Symptom, symptomOrigin: String, url: String)
}
