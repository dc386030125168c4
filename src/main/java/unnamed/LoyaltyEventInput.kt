package unnamed

/** The input of the SendLoyaltyEvent mutation: the type of the event to record. */
data class LoyaltyEventInput(val eventType: LoyaltyEventType)
