package unnamed

/**
 * What the analytics of one story view carry: the [story], the id of the page viewed inside it
 * (the story id, or story id and slide id joined by "_"), and where the story was opened from
 * ("today_stories" or "discover_tab").
 */
data class StoryAnalyticsEvent(
    val story: Story,
    val internalPageId: String,
    val sourceContextTactic: String,
)
