package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Links a tab row to its pager (Material's TabLayoutMediator): the tabs follow the pager's pages
 * and [strategy] sets up each tab.
 */
object TabLayoutHelper {

    @JvmStatic
    fun createTabLayoutMediator(
        pager: ViewPager2,
        tabs: TabLayout,
        strategy: TabLayoutMediator.TabConfigurationStrategy,
    ): TabLayoutMediator = TabLayoutMediator(tabs, pager, strategy).also { it.attach() }

    /** The same as [createTabLayoutMediator]. */
    @JvmStatic
    fun attach(
        pager: ViewPager2,
        tabs: TabLayout,
        strategy: TabLayoutMediator.TabConfigurationStrategy,
    ): TabLayoutMediator = createTabLayoutMediator(pager, tabs, strategy)
}
