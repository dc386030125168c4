package unnamed

/**
 * The home content a day's feed is built for: [metadata] names the user, the child and the stage
 * the user is in (the role of this name that the checklist step reads; R8 had merged the calendar
 * input, a pair of stage days and the ad page config into the same name: those are InputData,
 * DaySpan and their own classes).
 */
data class ContentBundle(
    @JvmField val metadata: ContentUserMetadata,
)
