/*
 * Scroll listener whose type picks one of two targets: type 4 watches scroll-state changes on a
 * playlist view, and type 1 recomputes a fast scroller's visibility and thumb geometry on every
 * scroll event. onScrollStateChanged does nothing for other types, and onScrolled hands them to
 * the base class.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.jwplayer.ui.views.PlaylistView

/**
 * Kinds of ScrollListenerAdapter that no file constructs: 4, the video player's playlist view, and 1,
 * RecyclerView's fast scroller (library internals whose libraries keep their own listeners), kept
 * apart unchanged so that they may stay out of the build.
 */
class DetachedScrollListenerAdapter(
    private val target: Any?,
    private val type: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            4 -> {
                val playlistView = target as PlaylistView
                // Proceeds only when the new state is 0, the first visible position is above 1 and
                // E on the view is true; only then does it call e0 on q.
                if (newState != 0 ||
                    playlistView.u.findFirstVisibleItemPosition() <= 1 ||
                    !playlistView.E
                ) return

                playlistView.q.e0()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            1 -> {
                val fastScroller = target as FastScroller
                val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()

                // One minimum serves both axes: a bar shows when content exceeds the view on that
                // axis and the view is at least this long. For example, height 1000, range 3000
                // and minimum 200 give a vertical bar.
                val fastScrollerMinimumWidth = fastScroller.scrollbarMinimumRange
                fastScroller.verticalVisible =
                    fastScroller.recyclerView.computeVerticalScrollRange() - fastScroller.recyclerViewHeight > 0 &&
                            fastScroller.recyclerViewHeight >= fastScrollerMinimumWidth
                fastScroller.horizontalVisible =
                    fastScroller.recyclerView.computeHorizontalScrollRange() - fastScroller.recyclerViewWidth > 0 &&
                            fastScroller.recyclerViewWidth >= fastScrollerMinimumWidth

                // With no bar on either axis, state becomes 0 unless it already is.
                if (!fastScroller.verticalVisible && !fastScroller.horizontalVisible) {
                    if (fastScroller.state == 0) return
                    fastScroller.setState(0)
                } else {
                    if (fastScroller.verticalVisible) {
                        // Offset is the visible window's centre scaled to the view size: height
                        // 1000, offset 500 and range 4000 give (500+500)*1000/4000 = 250. Length
                        // is 1000*1000/4000 = 250 by integer division, capped at the view height.
                        fastScroller.verticalThumbOffset =
                            ((fastScroller.recyclerViewHeight / 2.0f + computeVerticalScrollOffset) * fastScroller.recyclerViewHeight /
                                    fastScroller.recyclerView.computeVerticalScrollRange()).toInt()
                        fastScroller.verticalThumbLength =
                            minOf(fastScroller.recyclerViewHeight, fastScroller.recyclerViewHeight * fastScroller.recyclerViewHeight / fastScroller.recyclerView.computeVerticalScrollRange())
                    }

                    if (fastScroller.horizontalVisible) {
                        fastScroller.horizontalThumbOffset =
                            ((fastScroller.recyclerViewWidth / 2.0f + computeHorizontalScrollOffset) * fastScroller.recyclerViewWidth /
                                    fastScroller.recyclerView.computeHorizontalScrollRange()).toInt()
                        fastScroller.horizontalThumbLength =
                            minOf(fastScroller.recyclerViewWidth, fastScroller.recyclerViewWidth * fastScroller.recyclerViewWidth / fastScroller.recyclerView.computeHorizontalScrollRange())
                    }

                    // Only states 0 and 1 move to 1; any other state is kept as is.
                    val state = fastScroller.state
                    if (state != 0 && state != 1) return
                    fastScroller.setState(1)
                }
            }

            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
