package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Titles the checklist screens' tabs (kind 0: midwife questions, 1: shopping list) from the section
 * pager adapter's headers, which the screens fill in step with its fragments: tab i shows header i.
 */
class PagerTabConfigurator(
    private val adapter: FragmentFactoryStateAdapter,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getTitle(position)
    }
}
