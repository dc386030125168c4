/*
 * When invoked, calls markStoryViewed on the story repository with three null arguments.
 */
package unnamed

internal class MarkViewedContinuation(private val owner: StoryRepository) {
    suspend operator fun invoke() = owner.markStoryViewed(null, null, null)
}
