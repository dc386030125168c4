package unnamed

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

/**
 * Moves the carousel to the next page after every interval, wrapping around to the first page,
 * unless auto-scrolling is locked.
 */
private fun autoScrollPrivate(
    ticker: Carousel2,
    fragment: WelcomeCarouselFragment
) = suspend {
    // Waits one full interval first, so the first page stays visible as long as every later one.
    delay(ticker.autoScrollInterval)
    // Never returns on its own; it ends only when the surrounding coroutine is cancelled, which
    // can happen during delay.
    while (true) {
        if (!fragment.autoScrollLocked) {
            Logger2.e("WelcomeFragmentCarousel", null) { "Auto-scroll started" }
            fragment.binding?.let { binding ->
                val pager = binding.carousel
                val items = fragment.carouselAdapter?.itemCount ?: 0
                // A missing adapter counts as zero items, and a single item has nowhere to move.
                if (items >= 2) {
                    val nextItem = pager.currentItem + 1
                    // With 5 items, moving from index 4 gives 5, which wraps back to index 0.
                    if (nextItem >= items) {
                        // Jump to the second item without animation so the move
                        // to the first item animates a single step
                        pager.setCurrentItem(1, false)
                        pager.setCurrentItem(0)
                    } else {
                        pager.setCurrentItem(nextItem)
                    }
                }
            }
        }
        delay(ticker.autoScrollInterval)
    }
}

/**
 * Runs the carousel auto-scroll while `fragment` is resumed and stops it when it is paused.
 */
suspend fun Carousel2.autoScroll(fragment: WelcomeCarouselFragment) {
    fragment.repeatOnLifecycle(LifecycleState2.RESUMED) { autoScrollPrivate(this@autoScroll, fragment)() }
}
