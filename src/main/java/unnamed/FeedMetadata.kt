package unnamed

/**
 * The stages a feed page is about: [contentSegment], the stage whose content the page shows, and
 * [userSegment], the stage the user is in today (they differ when the user browses another week).
 * [hideRegistry] keeps the registry module off the page. [adFree]: the user sees no ads (the home
 * feed builds no ad slots for them). [contentType] is the page's content type (1 lets the first
 * native ad move up one slot, where the home feed config says so); [adContext] is the page's ad
 * context, which the report birth module carries.
 */
data class FeedMetadata(
    @JvmField val contentSegment: StageDay,
    @JvmField val userSegment: StageDay,
    @JvmField val hideRegistry: Boolean,
    @JvmField val adFree: Boolean = false,
    @JvmField val contentType: Int = 0,
    @JvmField val adContext: Any? = null,
)
