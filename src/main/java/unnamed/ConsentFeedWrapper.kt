package unnamed

/** A screen's content while its feed loads, fails or is shown (FlowStep2 kind 27 wraps the feed's state in it). */
data class ConsentFeedWrapper(val consentFeedData: ConsentFeedData)
