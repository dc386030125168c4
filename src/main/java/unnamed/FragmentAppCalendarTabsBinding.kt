package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The views of the calendar tab (fragment_app_calendar_tabs) that CalendarTabsFragment binds by
 * hand: the header, the pager of the calendar, timeline and look-ahead pages ([container]), the
 * tabs that switch them ([footer]) and the toolbar ([content]).
 */
class FragmentAppCalendarTabsBinding(
    private val root: CoordinatorLayout,
    val header: FrameLayout,
    val container: ViewPager2,
    val footer: TabLayout,
    val content: ToolbarBinding,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = root
}
