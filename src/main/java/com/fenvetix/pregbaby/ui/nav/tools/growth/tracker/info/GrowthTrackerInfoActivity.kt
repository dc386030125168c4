/*
 * Shows the growth tracker info screen. The activity sets up a toolbar and draws edge to edge.
 * InfoFragment supplies an article from a raw resource as its screen state.
 * ArticleViewModelFactory builds the ArticleViewModel, and the fragment receives that factory
 * through its injected articleVmFactory. Injection runs in onAttach, before anything reads that
 * factory. trackScreen adds an AnalyticsEvents page view on top of the base tracking.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.info

import com.fenvetix.pregbaby.R
import I7.ArticleSpans
import K7.ArticleFilter
import K7.ArticleSort
import K7.ArticleSource
import U3.GrowthTrackerInfoBinding
import V8.ViewUtils
import X3.AppComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import f2.ScreenName
import j2.AnalyticsEvents
import javax.inject.Inject
import o4.BaseInfoFragment
import s4.ArticleRepository
import s4.ArticleScreenState
import t4.ArticleViewModel
import x4.BaseActivity

@ScreenName("Growth tracker | Info")
class GrowthTrackerInfoActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Starts the screen with a bare intent, so the screen needs no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GrowthTrackerInfoActivity::class.java))
        }
    }

    /**
     * Each create call ignores modelClass and builds a new ArticleViewModel over an
     * ArticleRepository whose ArticleFilter sorts with childHealth set. The unchecked cast assumes
     * callers only ask for ArticleViewModel.
     */
    class ArticleViewModelFactory(
        private val app: PregBabyApplication,
        private val spanFactory: ArticleSpans.SpanFactory,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArticleViewModel(
                app,
                ArticleRepository(
                    context = app,
                    params = ArticleSource.ArticleParams(
                        -1L,
                        "",
                        ArticleFilter(
                            sort = ArticleSort(childHealth = true),
                        ),
                    ),
                    spanFactory = spanFactory,
                ),
                null,
                null,
                null,
            ) as T
        }
    }

    class InfoFragment : BaseInfoFragment() {
        /**
         * Filled by injectGrowthTrackerInfo in onAttach. Because it is lateinit, reading it before
         * injection throws UninitializedPropertyAccessException.
         */
        @Inject
        override lateinit var articleVmFactory: GrowthTrackerInfoActivity.ArticleViewModelFactory

        override fun onAttach(context: Context) {
            super.onAttach(context)
            AppComponent.holder.get().injectGrowthTrackerInfo(this)
        }

        /**
         * Returns Content built from the raw resource growth_tracker_info, whatever the context.
         */
        override fun createScreenState(context: Context): ArticleScreenState {
            return ArticleScreenState.Content(R.raw.growth_tracker_info)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = GrowthTrackerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With decor fitting off, content draws under the system bars, so the insets listener
        // below must apply padding by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).d(false)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            w(true)
            s(true)
        }

        // The top of one inset type pads the toolbar. The bottom of another becomes the root's
        // bottom padding, and the root's other paddings are kept. Returning CONSUMED stops child
        // views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets: WindowInsetsCompat ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.e())
            ViewUtils.applyInsets(binding.toolbar, top = inset.top)

            val navBarInset = windowInsets.getInsets(WindowInsetsCompat.Type.d())
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                navBarInset.bottom
            )

            WindowInsetsCompat.CONSUMED
        }
    }

    override fun trackScreen() {
        super.trackScreen()
        // Runs after the base tracking and adds a page view with three fixed labels.
        AnalyticsEvents.trackPageView("Growth tracker info", "Growth tracker", "Tools")
    }
}
