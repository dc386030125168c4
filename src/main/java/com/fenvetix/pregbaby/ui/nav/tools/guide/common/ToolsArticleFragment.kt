package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import com.fenvetix.analytics.Analytics

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.fenvetix.pregbaby.ui.webview.WebViewActivity

import javax.inject.Inject

import unnamed.AppComponentHolder
import unnamed.ArticleRepo
import unnamed.ArticleViewModelFactory
import unnamed.ArtifactReference
import unnamed.ArtifactType
import unnamed.ArtifactValue
import unnamed.CalendarJsonImporter
import unnamed.ContentTrackingMetadata
import unnamed.ContentWithProgressFragment
import unnamed.ToolsArticle
import unnamed.ViewModelProviderFactory

import com.fenvetix.pregbaby.R

import com.fenvetix.analytics.TrackPageView

import unnamed.getParcelableCompat
import unnamed.Logger2
import unnamed.shareText

private const val DEFAULT_PAGE_NAME = ""

/**
 * One article of a tools guide (feeding or sleep), loaded from its URL and rendered by the native
 * article base (list, progress, links, videos, products).
 */
@TrackPageView
class ToolsArticleFragment : ContentWithProgressFragment() {

    @Inject
    lateinit var articleVmFactory: ArticleViewModelFactory

    /**
     * This is read from arguments once. It is null when the fragment was not built through
     * newInstance.
     */
    val toolsArticle: ToolsArticle? by lazy {
        arguments?.getParcelableCompat<ToolsArticle>(ARG_ARTICLE)
    }

    /** The article's URL; empty without an article. */
    val articleUrl: String
        get() = toolsArticle?.url.orEmpty()

    override fun createViewModelFactory(): ViewModelProviderFactory = articleVmFactory

    override fun createRenderer(context: Context): ArticleRepo =
        ArtifactValue(ArtifactReference(id = null, url = articleUrl, type = ArtifactType.Article))

    /**
     * The page's analytics info: a related article opened from here is tracked in the Tools app
     * area, as the guide pages are.
     */
    override fun createParams(): ContentTrackingMetadata = ContentTrackingMetadata(appArea = "Tools")

    override fun openWebView(url: String, metadata: ContentTrackingMetadata?) {
        val context = context ?: return
        CalendarJsonImporter.startActivitySafely(this, WebViewActivity.getLaunchIntentTools(context, url, "", ""))
    }

    /**
     * This never returns null. A missing page name is logged and replaced by DEFAULT_PAGE_NAME.
     */
    fun getPageName(): String {
        return toolsArticle?.title ?: run {
            Logger2.warn("ToolsArticleFragment") { "Page name is missing: $toolsArticle" }
            DEFAULT_PAGE_NAME
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // articleVmFactory is lateinit, so this injection must run before createViewModelFactory
        // is called (the base calls it in onCreate).
        AppComponentHolder.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share menu is added only for articles with a URL to share.
        setHasOptionsMenu(articleUrl.isNotEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_share, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            shareArticle()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Shares the article's title and URL once the article has loaded.
    private fun shareArticle() {
        val item = toolsArticle ?: return
        val context = context ?: return
        // Sharing waits until the article has loaded. Until then, the share item does nothing and
        // nothing is tracked.
        if (article == null || item.url.isEmpty()) {
            return
        }
        Analytics.trackAction(
            action = "Native share",
            pageType = "Tools",
            pageName = getPageName(),
            extra = "N/A",
        )
        shareText(context, item.title, item.url)
    }

    companion object {

        private const val ARG_ARTICLE = "ARG.article"

        fun newInstance(article: ToolsArticle) = ToolsArticleFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ARTICLE, article)
            }
        }
    }
}
