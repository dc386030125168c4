/*
 * Forwards ViewPager2 page events to one of three behaviours chosen by kind. Kind 0, built from a
 * LinearLayoutManager, applies the page transformer held in ownerOrNull to each laid-out child
 * while scrolling. Kind 1 drives a StoryPollFragment, and any other kind drives a
 * StoryQuizFragment, using the binding in target and the fragment in ownerOrNull. The casts fail
 * if these do not match the kind.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

class PageChangeListener : ViewPager2.OnPageChangeCallback {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * For kind 0 this starts null and must be set to a ViewPager2.PageTransformer before scrolling
     * has any effect.
     */
    @JvmField
    var ownerOrNull: Any? = null

    constructor(binding: ViewBinding, fragment: BaseFragment, kind: Int) : super() {
        this.kind = kind
        this.target = binding
        this.ownerOrNull = fragment
    }

    constructor(layoutManager: LinearLayoutManager) : super() {
        this.kind = 0
        this.target = layoutManager
    }

    private fun ignoreScrollState(state: Int) {}

    private fun ignoreSelection(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {}
            // The poll counts as stopped whenever the pager is not idle (state 0), and the quiz
            // marks the pager idle only in state 0.
            1 -> {
                val poll = ownerOrNull as StoryPollFragment
                poll.stopped = state != 0
            }
            else -> {
                val quiz = ownerOrNull as StoryQuizFragment
                quiz.quizViewModel.pagerIdle = state == 0
            }
        }
    }

    override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> {
                val lm = target as LinearLayoutManager
                val transitionListener = ownerOrNull as ViewPager2.PageTransformer? ?: return

                // Each child's position is its adapter position minus the current index minus the
                // scroll offset. For example, index 2, offset 0.25 and a child at position 3 give
                // 0.75.
                val offset = -positionOffset
                var i = 0
                while (i < lm.childCount) {
                    val child: View? = lm.getChildAt(i)
                    if (child == null) {
                        Logger3.invalidState("LayoutManager returned a null child at pos $i/${lm.childCount} while transforming pages")
                        return
                    }
                    val position = lm.getPosition(child) - index + offset
                    transitionListener.transformPage(child, position)
                    i++
                }
            }
            1 -> {
                val poll = ownerOrNull as StoryPollFragment
                poll.stopped = false
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {}
            1 -> {
                val pollBinding = target as StoryPollBinding
                // The tag stores the last handled position, so reselecting the same page does
                // nothing. It is updated before the fragment checks, so a selection that returns
                // early is still recorded.
                if (pollBinding.pager.tag != position) {
                    pollBinding.pager.tag = position
                    val fragment = ownerOrNull as StoryPollFragment
                    val binding = fragment.binding ?: return
                    val story = fragment.readStory() ?: return

                    fragment.progress = 0f
                    binding.readMore.isVisible = story.readMore != null
                }
            }
            else -> {
                val quizBinding = target as StoryQuizBinding
                if (quizBinding.quizPages.tag != position) {
                    quizBinding.quizPages.tag = position
                    val fragment = ownerOrNull as StoryQuizFragment
                    val story = fragment.story ?: return
                    val binding = fragment.binding ?: return

                    // Read more shows only on the first quiz page, and only if the story has a
                    // readMore value.
                    binding.readMore.isVisible = position == 0 && story.readMore != null
                }
            }
        }
    }
}
