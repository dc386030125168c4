package unnamed

/**
 * The home feed's week navigation at the bottom of the feed: the image and label of the previous
 * week (first) and of the next week (second). WeekNavigationViewHolder shows a slot's label and
 * image only when both are non-empty.
 */
data class BottomNavigation(
    @JvmField val firstImageUrl: String?,
    @JvmField val firstLabel: String?,
    @JvmField val secondImageUrl: String?,
    @JvmField val secondLabel: String?
)
