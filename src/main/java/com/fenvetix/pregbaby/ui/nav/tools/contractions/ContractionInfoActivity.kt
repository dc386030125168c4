/*
 * Shows an informational page for the contraction timer. The activity sets its layout and reports
 * a page view. The nested InfoFragment renders a fixed string resource as an article, and it gets
 * its view model from ArticleViewModelFactory through injection. Links tapped in that text open in
 * WebViewActivity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractions

import ads.AdConfig
import ads.AdRequestBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import articledata.ArticleRepository
import articledata.ArticleState
import articlemodel.ArticleConfig
import articlemodel.ArticleOption
import articlemodel.ArticleSource
import articleui.ArticleFragment
import articleviewmodel.ArticleViewModel
import unnamed.BaseActivity
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import di.AppComponent
import javax.inject.Inject
import links.LinkInfo
import spans.SpanFormatter
import tracking.PageTracker

class ContractionInfoActivity : BaseActivity() {

    override fun reportAnalytics() {
        // The page view is tagged with the informational screen name and the "tools" section. The
        // list pairs the shared ad params with an ad request built for this page.
        PageTracker.trackPageView(this, "contraction_timer_informational", "tools", listOf(
                AdConfig.createParams(),
                AdRequestBuilder.build(this, "tools", "", AdConfig.siteSection(), "contraction_timer_info", "", "", "", "")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.na_contraction_timer_info)

        supportActionBar?.s(true)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ContractionInfoActivity::class.java))
        }
    }

    /**
     * Builds an ArticleViewModel over a repository keyed with id -1, an empty string and a
     * protected-feature option. The last three constructor arguments are null.
     */
    class ArticleViewModelFactory(
            private val app: PregBabyApplication,
            private val spanFactory: SpanFormatter.Factory
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: an ArticleViewModel is returned whatever modelClass asks for, so
         * only requests for that type are valid.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArticleViewModel(app,
                    ArticleRepository(app,
                            ArticleSource.ArticleKey(-1L, "", ArticleConfig(articleOption = ArticleOption(protectedFeature = true))),
                            spanFactory = spanFactory),
                    null, null, null) as T
        }
    }

    class InfoFragment : ArticleFragment() {

        /**
         * Filled by the injection in onAttach; viewModelFactory() throws if it is read before
         * then, because the field is lateinit.
         */
        @Inject
        protected lateinit var articleVmFactory: ArticleViewModelFactory

        override fun viewModelFactory(): ArticleViewModelFactory {
            return articleVmFactory
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            AppComponent.get().inject(this)
        }

        override fun createState(context: Context): ArticleState {
            // The context argument is unused, and the state is always a Message holding the
            // informational string.
            return ArticleState.Message(R.string.contraction_informational_text)
        }

        override fun onLinkClick(url: String, info: LinkInfo?) {
            // A detached fragment has a null context, so the click is dropped.
            val context = this@InfoFragment.context ?: return
            startActivity(WebViewActivity.newIntent(context, url, "tools", false))
        }
    }
}
