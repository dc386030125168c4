package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Material's TabLayoutMediator set-up under the name R8 gave it in AppUtils4. The app links tabs and pagers through TabLayoutHelper (the library's TabLayoutMediator); this copy is called by nothing and, like the library copies named in the README, stays out of the build.
 */
object TabLayoutMediators {
    @JvmStatic
    fun createTabLayoutMediator(
        pager: ViewPager2,
        layout: TabLayout,
        function: Function1<*, *>
    ): ProfileInstallState {
        // The mediator is returned already attached.
        return ProfileInstallState(layout, pager, TabConfigurator(function)).apply {
            attach()
        }
    }
}
