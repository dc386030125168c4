package unnamed

/**
 * One page of the home feed's app calendar module, as AppCalendarAdapter lists it: the page's feed
 * metadata (the profile it is for), then its promotion, logged symptoms and note, each left out
 * when null.
 */
data class CalendarItems(
    val feedMetadata: FeedMetadata,
    val promotion: PromotionPage?,
    val symptoms: SymptomsPage?,
    val note: NotePage?,
)
