package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import com.fenvetix.analytics.Analytics

import ads.AdConfig
import ads.AdTarget

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import articles.ArticleBaseFragment

import articlestate.ArticleState
import articlestate.ArticleViewModel

import artifacts.Artifact
import artifacts.ArtifactConfig
import artifacts.ArtifactDetails

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

import unnamed.AppComponent

import feeding.FeedingTool

import guides.GuideViewModel

import guideviewmodels.DefaultGuideViewModel
import guideviewmodels.SleepGuideViewModel

import java.util.UUID

import menu.setupMenu

import presentation.ArticlePresenter

import rendering.ArticlePresenterImpl

import com.fenvetix.pregbaby.R

import com.fenvetix.analytics.TrackPageView as TrackedScreen

import sleep.SleepTool

import spans.Spans

import unnamed.GuideType

import tracking.AnalyticsInfo

import unnamed.getParcelableCompat
import unnamed.Logger2
import utils.safeStartActivity
import utils.shareText

import values.valueOrDefault

private const val DEFAULT_PAGE_NAME = ""

@TrackedScreen
class ToolsArticleFragment : ArticleBaseFragment() {

    protected lateinit var articleVmFactory: ArticleViewModelFactory

    /**
     * This is read from arguments once. It is null when the fragment was not built through
     * newInstance.
     */
    val article: TaskPriority.Article.Details? by lazy {
        arguments?.getParcelableCompat<TaskPriority.Article.Details>(ARG_ARTICLE)
    }
    /**
     * There is one id per fragment instance. The view model and the opened tools receive the same
     * value, and a recreated fragment gets a new one.
     */
    private val sessionId by lazy { UUID.randomUUID().toString() }

    override fun getAnalyticsInfo() = AnalyticsInfo(gaScreenName = "Tools")

    // Articles without a guide type fall back to the feeding guide view model.
    fun createViewModel(context: Context, keywords: String?): GuideViewModel = when (article?.guideType) {
        GuideType.Feeding, null -> DefaultGuideViewModel(context, keywords)
        GuideType.Sleep -> SleepGuideViewModel(context, keywords)
    }

    override fun getViewModelFactory() = articleVmFactory

    override fun openUrl(
        url: String,
        analyticsInfo: AnalyticsInfo?,
    ) {
        val context = context ?: return
        safeStartActivity(this, WebViewActivity.createIntent(context, url, "", ""))
    }

    /**
     * This never returns null. A missing page name is logged and replaced by DEFAULT_PAGE_NAME.
     */
    fun getPageName(): String {
        return article?.pageName ?: run {
            Logger2.warn("ToolsArticleFragment") { "Page name is missing: $article" }
            DEFAULT_PAGE_NAME
        }
    }

    override fun createAdTarget(context: Context): AdTarget? {
        // Without an ad unit, no ad target is created.
        val adUnit = article?.adUnit ?: return null
        return AdTarget.AdUnit(adUnit)
    }

    override fun openTool() {
        val context = context ?: return
        val article = article ?: return
        // A null guide type matches no branch, so no tool opens.
        when (article.guideType) {
            GuideType.Feeding -> with(FeedingTool) {
                context.openFeedingTool(
                    source = article.source,
                    sessionId = sessionId,
                )
            }

            GuideType.Sleep -> with(SleepTool) {
                context.openSleepTool(
                    source = article.name,
                    sessionId = sessionId,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // articleVmFactory is lateinit, so this injection must run before getViewModelFactory is
        // called. Otherwise reading it throws UninitializedPropertyAccessException.
        AppComponent.getInstance().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share menu is added only for shareable articles. shareArticle checks isShareable
        // again before sharing.
        if (article?.isShareable == true) {
            setupMenu(this, R.menu.menu_share) { item ->
                if (item.itemId == R.id.share) {
                    shareArticle()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onScreenPaused()
    }

    override fun createPresenter(context: Context): ArticlePresenter {
        return ArticlePresenterImpl(
            context = context,
            owner = viewLifecycleOwner,
            remoteConfig = getRemoteConfig(),
            fullScreenPlayerAllowed = valueOrDefault(getAppSettings().fullScreenPlayerAllowed()),
            edit = getString(R.string.reg_edit),
            login = getString(R.string.login),
            loginDescription = getString(R.string.reg_sign_in_rewards),
            errorLoadingMessage = getString(R.string.failed_to_load_article),
            linkClick = ::onLinkClick,
            imageCtaClick = ::onImageCtaClick,
            tocToggle = ::onTableOfContentToggle,
            tocItemClick = ::onTableOfContentItemClick,
            relatedClick = ::onRelatedArticleClick,
            videoClick = ::onVideoClick,
            sourcesToggle = ::onSourcesToggle,
            addToRegistry = ::onClickProductAddToRegistry,
            buyProduct = ::onClickProductBuy,
            slideSpecsToggle = ::onSlideSpecsToggle,
            createViewModel = {
                createViewModel(
                    context = context,
                    keywords = sessionId,
                )
            },
        )
    }

    // Shares the loaded article's content when the article allows sharing.
    private fun shareArticle() {
        val item = article ?: return
        if (item.isShareable) {
            // The cast requires the presenter state to be an ArticleState or null. Any other state
            // type throws ClassCastException here.
            val state = getPresenter()?.state as ArticleState?
            val artifact = state?.result?.data as Artifact?
            val cards = artifact?.details?.cards

            // Sharing waits until the article's cards have loaded. Until then, the share item does
            // nothing and nothing is tracked.
            if (cards.isNullOrEmpty()) {
                return
            }

            val text = ArticleShareFormatter.format(cards)
            if (text.isEmpty()) {
                return
            }

            // The share is tracked only after the formatted text is known to be non-empty, so
            // every tracked share actually opens the share sheet.
            Analytics.trackAction(
                action = "Native share",
                pageType = "Tools",
                pageName = getPageName(),
                extra = "N/A",
            )
            shareText(
                fragment = this,
                message = item.name,
                url = text,
            )
        }
    }

    class ArticleViewModelFactory(
        private val app: PregBabyApplication,
        private val spanFactory: Spans.SpanFactory,
    ) : ViewModelProvider.Factory {
        /**
         * The factory ignores modelClass and always builds an ArticleViewModel. Because the cast
         * is unchecked, a request for an unrelated type fails later, where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val deps = AdConfig(
                app = app,
                artifact = Artifact.ArtifactData(
                    articleId = -1L,
                    locale = "",
                    artifact = ArtifactDetails(
                        config = ArtifactConfig(false),
                    ),
                ),
                spanFactory = spanFactory,
            )
            return ArticleViewModel(app, deps, null, null, null) as T
        }
    }

    companion object {

        private const val ARG_ARTICLE = "ARG.article"

        fun newInstance(article: TaskPriority.Article.Details) = ToolsArticleFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ARTICLE, article)
            }
        }
    }
}
