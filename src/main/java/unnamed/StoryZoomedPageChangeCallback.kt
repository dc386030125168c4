package unnamed

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R

/**
 * Follows the slides of a slides [story] in its pager: the slide shown waits in
 * [StoryViewerFragment.pendingPageIndex] until it is tracked, and its progress starts again. A
 * slide with a read-more link shows the page's read-more button (MultiClickListener kind 0).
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
        val readMore = story.slides[position].readMore
        binding.readMore.isVisible = readMore != null
        binding.readMore.text = readMore?.text ?: fragment.getString(R.string.stories__images__cta__read_more)
        binding.readMore.setOnClickListener(MultiClickListener(fragment, story, position, binding.readMore, 0))
    }
}
