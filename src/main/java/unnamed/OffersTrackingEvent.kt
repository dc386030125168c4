package unnamed

/**
 * One tracked action of the offers screen (OffersTrackingHolder): its [type] (the action, e.g.
 * "toggle_offer") and its [source] (the offer or section it was on). The holder keeps at most one
 * event per type and source, the newest.
 */
data class OffersTrackingEvent(val type: String, val source: String)
