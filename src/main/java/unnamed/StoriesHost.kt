package unnamed

/**
 * The screen that shows the stories pager, as its story pages see it: it is told when a story is
 * completed, moves on to the next story and opens the categories, and says whether its stories
 * have loaded.
 */
interface StoriesHost {
    val storiesLoaded: Boolean

    fun completeStory(story: Story)

    fun showNextStory()

    fun openCategories()
}
