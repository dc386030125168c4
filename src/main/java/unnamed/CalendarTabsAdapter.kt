package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the calendar tab's pager (CalendarTabsFragment.TABS: calendar, timeline, look
 * ahead), one per title; [createPage] builds the page at a position.
 */
class CalendarTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val titles: List<String>,
    private val createPage: (Int) -> Fragment,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = createPage(position)
}
