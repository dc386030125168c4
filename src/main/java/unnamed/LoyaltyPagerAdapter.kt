package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The loyalty program screen's pages: one per tab title, each page's fragment made by
 * [createFragment] from its position; [titles] label the tabs.
 */
class LoyaltyPagerAdapter(
    activity: FragmentActivity,
    val titles: List<String>,
    private val createFragment: (Int) -> Fragment,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = createFragment.invoke(position)
}
