/*
 * Shows the growth tracker info screen as an article page. The activity inflates its layout, and
 * the nested fragment gets its view model from a factory that Dagger injects when the fragment
 * attaches. The factory builds an ArticleViewModel over an ArticleRepository seeded with a fixed
 * article: id -1, an empty title, and body ads turned on. The fragment also supplies a banner ad
 * config, and the activity adds its own analytics view on top of the base screen tracking.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregbaby.api.model.article.ArtifactAdsMetadata
import com.fenvetix.pregbaby.api.model.article.ArtifactContent
import repository.ZdCoreRepository
import com.fenvetix.analytics.Analytics
import analytics.TrackScreen
import com.fenvetix.pregbaby.R
import content.AdConfig
import content.ArticleRepository
import article.ArticleFragment
import article.ArticleViewModel
import javax.inject.Inject

@TrackScreen("Growth tracker | Info")
class ChildGrowthInfoActivity : BaseChildGrowthActivity() {

    class ArticleViewModelFactory(
        private val app: PregBabyApplication, private val zdCoreRepository: ZdCoreRepository
    ) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns an ArticleViewModel, so the unchecked cast holds
         * only when the requested class is ArticleViewModel or one of its supertypes.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            val artifact = Artifact.Article(
                id = -1L,
                title = "",
                content = ArtifactContent(
                    ads = ArtifactAdsMetadata(body = true)
                )
            )
            @Suppress("UNCHECKED_CAST") return ArticleViewModel(
                app, ArticleRepository(app, artifact), zdCoreRepository
            ) as T
        }
    }

    class InfoFragment : ArticleFragment() {

        override fun createAdConfig(context: Context): AdConfig {
            return AdConfig.Banner(R.drawable.allad_header_tools)
        }

        @Inject
        lateinit var articleVmFactory: ArticleViewModelFactory

        override fun getViewModelFactory(): ArticleViewModelFactory {
            return articleVmFactory
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Injection runs after super.onAttach and before the view model is requested, so
            // articleVmFactory is set by the time getViewModelFactory reads it; reading the
            // lateinit field earlier would throw.
            PregBabyApplication.getDaggerComponent().inject(this)
        }

    }

    override fun trackScreen() {
        super.trackScreen()
        // Sent in addition to whatever super.trackScreen records, not instead of it.
        Analytics.trackView("Growth tracker info", "Growth tracker", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_child_growth_info)
    }

    companion object {

        //
        // App navigation helper
        //

        fun start(context: Context) {
            context.startActivity(Intent(context, ChildGrowthInfoActivity::class.java))
        }

    }

}
