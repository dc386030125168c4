package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * A stage-details tab's list listener (ScrollListenerAdapter's kind 5, which only
 * StageDetailsBaseFragment built): once the list cannot scroll further down, the activity's bottom
 * container (the tab bar) slides back up.
 */
class StageDetailsScrollListener(
    private val fragment: StageDetailsBaseFragment,
    @Suppress("unused") private val kind: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The bottom container is revealed only once the list cannot scroll further down.
        if (recyclerView.canScrollVertically(1)) return

        val listener = fragment.listener ?: return
        val binding = (listener as StageDetailsActivity).binding ?: return

        binding.bottomContainer.visibility = View.VISIBLE
        // The container needs CoordinatorLayout params with a hide-on-scroll behavior, or these
        // casts throw.
        val behavior = (binding.bottomContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior
        @Suppress("UNCHECKED_CAST")
        (behavior as HideBottomViewOnScrollBehavior<View>).slideUp(binding.bottomContainer)
    }
}
