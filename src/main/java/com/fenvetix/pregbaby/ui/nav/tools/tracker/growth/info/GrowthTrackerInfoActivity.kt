/*
 * Shows the growth tracker's information screen. The activity turns on edge-to-edge drawing,
 * inflates its layout, pads the header and container by the system-bar insets, and sets up the
 * toolbar with an up arrow and no title. resetTheme logs a Localytics screen view. The nested
 * InfoFragment gets its article view-model factory injected when it attaches, returns it from
 * createViewModelFactory, and draws its content through GrowthTrackerInfoResource.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.info

import android.content.Context
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityGrowthTrackerInfoBinding
import javax.inject.Inject
import unnamed.AppComponentHolder
import unnamed.ArticleViewModelFactory
import unnamed.BaseActivity
import unnamed.ContentWithProgressFragment
import unnamed.EdgeToEdgeHelper
import unnamed.GrowthTrackerInfoResource
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker

@TrackPageView("Growth tracker | Info")
internal class GrowthTrackerInfoActivity : BaseActivity() {

    override fun resetTheme() {
        super.resetTheme()

        val screenName = "Growth tracker info"
        LocalyticsTracker.tagScreenViewed(screenName, "Growth tracker", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)

        super.onCreate(savedInstanceState)

        val binding = ActivityGrowthTrackerInfoBinding.inflate(layoutInflater)
        with(binding) {
            setContentView(root)

            WindowInsetsControllerCompat(window, root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
            // The header takes the top inset and the container takes the bottom inset, so the
            // toolbar and the last content clear the status and navigation bars. The insets are
            // returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                header.updatePadding(top = systemBars.top)
                container.updatePadding(bottom = systemBars.bottom)
                insets
            }

            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    internal class InfoFragment :
        ContentWithProgressFragment() {

        @Inject
        lateinit var articleVmFactory: ArticleViewModelFactory

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Injection happens here so the lateinit articleVmFactory is set once the fragment is
            // attached. If it were read before this point, Kotlin would throw
            // UninitializedPropertyAccessException.
            AppComponentHolder.appComponent.inject(this)
        }

        override fun createRenderer(context: Context) = GrowthTrackerInfoResource()

        override fun createViewModelFactory() = articleVmFactory
    }
}
