/*
 * Shows the contraction timer's informational screen. onCreate builds the layout, sets the toolbar
 * as the action bar with an up arrow, sets status bar icons from the light-mode resource and pads
 * the header by the system bar insets. The nested InfoFragment gets its article view model factory
 * by injection, supplies an ArticleRenderer and opens links in the tools web view. The resetTheme
 * override sends a contraction_timer_informational screen view with the user context and a
 * platform context.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import unnamed.ActivityContractionInfoBinding
import unnamed.ParamFactory
import unnamed.AnalyticsTracker
import unnamed.AppUtils5
import unnamed.ArticleRenderer
import unnamed.ArticleRepo
import unnamed.AppComponentHolder
import unnamed.ArticleViewModelFactory
import javax.inject.Inject
import unnamed.BaseActivity
import unnamed.ContentTrackingMetadata
import unnamed.ContentWithProgressFragment
import unnamed.EdgeToEdgeHelper
import unnamed.PlatformContext
import unnamed.ViewFinder
import unnamed.ViewModelProviderFactory

class ContractionInfoActivity : BaseActivity() {
    /**
     * Each call sends a screen view. The user type comes from ParamFactory.currentUserType, and
     * the page is contraction_timer_info.
     */
    override fun resetTheme() {
        val context: Context = this
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val userType = ParamFactory.currentUserType()
        val isLight = resources.getBoolean(R.bool.is_light_mode)
        AnalyticsTracker.trackScreenView(
            context,
            "contraction_timer_informational",
            "tools",
            null,
            listOf(
                userContext,
                PlatformContext(
                    context,
                    "tools",
                    "",
                    userType,
                    "contraction_timer_info",
                    "",
                    "",
                    "",
                    "",
                    isLight
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content draws behind the system bars after this, which is why the inset listener below
        // pads the header.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_contraction_info, null, false)
        // id always holds the view being looked up, in the order appBar, container, header,
        // toolbar, so the exception names the first one missing.
        var id = R.id.appBar

        if (ViewFinder.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            id = R.id.container
            val container = ViewFinder.findChildViewById<FragmentContainerView>(view, R.id.container)
            if (container != null) {
                id = R.id.header
                val header = ViewFinder.findChildViewById<FrameLayout>(view, R.id.header)
                if (header != null) {
                    // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
                    val root = view as CoordinatorLayout
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        val binding = ActivityContractionInfoBinding(
                            root,
                            container,
                            header,
                            root,
                            toolbar
                        )
                        setContentView(root)
                        setSupportActionBar(toolbar)
                        val supportActionBar = this.supportActionBar
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true)
                        }
                        // Dark status bar icons when is_light_mode is true, light icons otherwise.
                        WindowInsetsControllerCompat(window, root).isAppearanceLightStatusBars =
                            resources.getBoolean(R.bool.is_light_mode)
                        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // The header gets the left, top and right system bar insets as
                            // padding, with zero at the bottom; for example, a top inset of 24 px
                            // gives 24 px of top padding. The insets are returned as they are, so
                            // children still receive them.
                            binding.header.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
                            insets
                        }
                        return
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        val str = "Missing required view with ID: "
        throw NullPointerException(str + view.resources.getResourceName(id))
    }

    class InfoFragment : ContentWithProgressFragment() {
        /**
         * Injected in onAttach, with the base fragment's fields (application, prefs, debugPrefs),
         * as the growth tracker's info fragment is. Calling createViewModelFactory before attach
         * throws UninitializedPropertyAccessException.
         */
        @Inject
        lateinit var articleVmFactory: ArticleViewModelFactory

        /**
         * Valid only after onAttach has injected articleVmFactory.
         */
        override fun createViewModelFactory(): ViewModelProviderFactory {
            return articleVmFactory
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Injection runs after super.onAttach, so the fields are set before any later
            // lifecycle step that needs the factory.
            AppComponentHolder.appComponent.inject(this)
        }

        override fun openWebView(url: String, contentMetadata: ContentTrackingMetadata?) {
            // Links tapped while detached are ignored, and contentMetadata is not passed to the
            // web view.
            val context = context ?: return
            startActivity(
                WebViewActivity.getLaunchIntentTools(context, url, "", "")
            )
        }

        override fun createRenderer(context: Context): ArticleRepo {
            // Each call returns a new renderer.
            return ArticleRenderer()
        }
    }
}
