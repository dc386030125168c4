package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the slides of a slides [story] in its pager: the slide shown waits in
 * [StoryViewerFragment.pendingPageIndex] until it is tracked, and its progress starts again.
 */
internal class StoryZoomedPageChangeCallback(
    private val binding: StorySlidesBinding,
    private val fragment: StoryViewerFragment,
    private val story: Slides,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // A position outside the story's slides is not tracked.
        if (position !in story.slides.indices) return
        fragment.pendingPageIndex = position
        fragment.onPageShown(position)
    }
}
