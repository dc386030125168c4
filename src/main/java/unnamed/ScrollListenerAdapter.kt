package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.jwplayer.ui.views.PlaylistView
import kotlinx.coroutines.launch

/**
 * One listener serves several screens: type picks the behavior and the class that target is cast
 * to, and a wrong pairing throws.
 */
class ScrollListenerAdapter(
    private val target: Any?,
    private val type: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            3 -> {
                val fragment = target as LoyaltyMyPointsFragment
                // Only state 1 (dragging) hides an open popup.
                if (newState != 1) return

                val popupWindow = fragment.popupWindow
                if (popupWindow != null && popupWindow.isShowing) {
                    fragment.viewModel.hidePopup()
                }
            }
            4 -> {
                val playlistView = target as PlaylistView
                // Acts only when scrolling settles at idle (state 0) beyond the first two
                // positions and E is set.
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
            0 -> {
                val calendarSearchActivity = target as CalendarSearchActivity
                val adapter = calendarSearchActivity.adapter
                val resultsData = adapter?.currentSource as? SearchResultsData
                if (resultsData == null) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val itemCount = layoutManager?.itemCount ?: return
                val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                val viewModel = calendarSearchActivity.viewModel
                // Requests more when the last visible item is within four of the end; e.g. 20
                // items with last visible 16 gives 4, which triggers.
                if (itemCount - findLastVisibleItemPosition > 4 || viewModel == null) return

                val currentList = resultsData.articles
                val value = viewModel.state.value as? SearchState
                if (value == null) return
                // The next offset is the count of articles already loaded; an equal state is not
                // re-emitted, so repeated scroll events send no duplicate request.
                val nextState = SearchState(currentList.size, value.query)
                if (nextState == value) return

                viewModel.viewModelScope.launch {
                    viewModel.state.emit(nextState)
                }
            }

            1 -> {
                val fastScroller = target as FastScroller
                val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()

                val fastScrollerMinimumWidth = fastScroller.scrollbarMinimumRange
                // A bar shows only when the content exceeds the view and the view is at least the
                // minimum range.
                fastScroller.verticalVisible =
                    fastScroller.recyclerView.computeVerticalScrollRange() - fastScroller.recyclerViewHeight > 0 &&
                            fastScroller.recyclerViewHeight >= fastScrollerMinimumWidth
                fastScroller.horizontalVisible =
                    fastScroller.recyclerView.computeHorizontalScrollRange() - fastScroller.recyclerViewWidth > 0 &&
                            fastScroller.recyclerViewWidth >= fastScrollerMinimumWidth

                // With neither bar needed, move to state 0 unless already there.
                if (!fastScroller.verticalVisible && !fastScroller.horizontalVisible) {
                    if (fastScroller.state == 0) return
                    fastScroller.setState(0)
                } else {
                    if (fastScroller.verticalVisible) {
                        // Maps the viewport midpoint onto the track; e.g. height 1000, offset 500,
                        // range 4000 gives (500+500)*1000/4000 = 250.
                        fastScroller.verticalThumbOffset =
                            ((fastScroller.recyclerViewHeight / 2.0f + computeVerticalScrollOffset) * fastScroller.recyclerViewHeight /
                                    fastScroller.recyclerView.computeVerticalScrollRange()).toInt()
                        // Length is the visible share of the track, capped at full height; e.g.
                        // 1000*1000/4000 = 250, using integer division.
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

                    val state = fastScroller.state
                    // Only states 0 and 1 switch to 1; any other state is left as it is.
                    if (state != 0 && state != 1) return
                    fastScroller.setState(1)
                }
            }

            2 -> {
                val callback = target as ScrollCallback
                callback.invoke()
            }

            5 -> {
                // Unlike types 0 to 4, this branch also runs the base handling.
                super.onScrolled(recyclerView, dx, dy)
                // The bottom container is revealed only once the list cannot scroll further down.
                val canScrollVertically = recyclerView.canScrollVertically(1)
                if (canScrollVertically) return

                val fragment = target as StageDetailsBaseFragment
                val listener = fragment.listener ?: return
                var binding = (listener as StageDetailsActivity).binding
                if (binding == null) return

                binding.bottomContainer.setVisibility(View.VISIBLE)
                val layoutParams = binding.bottomContainer.layoutParams
                // The container needs CoordinatorLayout params with a HideBottomViewOnScrollBehavior, or
                // these casts throw.
                val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
                @Suppress("UNCHECKED_CAST")
                (behavior as HideBottomViewOnScrollBehavior<View>).slideUp(binding.bottomContainer)
                return
            }

            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
