/*
 * Base screen for an article shown as a list. onCreate gets a MainViewModel from the subclass's
 * factory. onViewCreated builds the adapter and list, hands this fragment to the view model as its
 * view, and starts loading whatever createRenderer returns. Each state from the view model goes
 * through render: it stores the article, submits its rows to the adapter, and then calls one of
 * the overridable content hooks. Row clicks come back through the function references given to the
 * adapter. They either open content (native article, in-app web view or external browser) or
 * forward toggles to the view model.
 */
package unnamed

import com.fenvetix.abtests.RemoteConfig

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregbaby.api.model.article.ContentReference
import com.fenvetix.pregbaby.api.model.article.RelatedArtifact
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch

abstract class NativeArticleFragment : BaseFragment(), BabyNameDetailsView<UiState<*>, ArticleEvent> {

    /**
     * Set in onCreate and cleared in onDestroy. Every later use goes through ?., so clicks after
     * destruction do nothing.
     */
    var viewModel: MainViewModel? = null
    /**
     * Stays null when getRecyclerView returns null, and then render submits no rows.
     */
    var adapter: BaseDiffAdapter? = null
    /**
     * The last article delivered by render. It is null during the initial, loading and error
     * states, so bookmark messages then have no title.
     */
    var article: MediaResource? = null

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun createViewModelFactory(): ViewModelProviderFactory
    /** What the screen asks its view model to load; null when the screen has nothing to load. */
    abstract fun createRenderer(context: Context): ArticleRepo?

    open fun createAdapter(context: Context): ArticleAdapter {
        // Needs the view to exist. This holds because createAdapter is called from onViewCreated.
        val owner = viewLifecycleOwner
        val config: RemoteConfig = remoteConfig
        // value is not used here
        StoredValue.currentValue(debugPrefs.m) as Boolean
        // Every click callback is a reference to a method of this fragment, so subclasses that
        // override the open ones change how the rows behave.
        return ArticleAdapter(
                context = context,
                owner = owner,
                config = config,
                boardDisclaimer = getString(R.string.native_article__advisory_board__text),
                boardUrl = getString(R.string.native_article__advisory_board__url),
                editorialProcessUrl = getString(R.string.native_article__editorial_process__url),
                disclaimerUrl = getString(R.string.native_article__disclaimer__url),
                onLinkClick = ::onLinkClick,
                onImageCtaClick = ::onImageCtaClick,
                onTableOfContentToggle = ::onTableOfContentToggle,
                onTableOfContentItemClick = ::onTableOfContentItemClick,
                onRelatedArticleClick = ::onRelatedArticleClick,
                onVideoClick = ::onVideoClick,
                onSourcesToggle = ::onSourcesToggle,
                onClickProductAddToRegistry = ::onClickProductAddToRegistry,
                onClickProductBuy = ::onClickProductBuy,
                onSlideSpecsToggle = ::onSlideSpecsToggle,
                onClickLogSymptom = ::onClickLogSymptom
        )
    }

    /**
     * Tracking metadata passed to ArticleActivity in openArticle. By default it is empty.
     */
    open fun createParams(): ContentTrackingMetadata {
        return ContentTrackingMetadata()
    }

    /**
     * Called from handleEvent when the view model reports an ArticleLoadedEvent.
     */
    open fun onArticleLoaded(loadedArticle: MediaResource) {

    }

    /** The loaded content ([data] a ContentEvent); [initialLoad] for the first state of the view. */
    open fun onContentEvent(data: Any?, initialLoad: Boolean) {
        // Non-null data that is not a ContentEvent makes this cast throw.
        handleContentEvent(data as ContentEvent?)
    }

    /** The article is loading. */
    open fun onContentLoading() {
    }

    /** No article is asked for yet. */
    open fun onContentReset() {
    }

    /** Loading the article failed with [message]. */
    open fun onLoadFailed(message: String, t: Throwable?) {
    }

    /** The view model's article state: kept as [article], then handed to the content callbacks. */
    final override fun render(result: UiState<*>, isInitial: Boolean) {
        // Only the Data state carries an article. Every other state clears the one kept from
        // before.
        article = when (result) {
            is UiState.Data -> {
                (result.data as ContentEvent).content.value as MediaResource
            }

            is UiState.Initial, is UiState.Loading, is UiState.Error -> {
                null
            }
        }
        // The article's rows go to the list before the content callbacks, which read its size.
        (result as? UiState.Data)?.let { data ->
            val event = data.data as ContentEvent
            (adapter as? ArticleAdapter)?.let { it.submitSource(it.articleRows(article!!, event.related), null) }
        }
        // Runs after the rows have been submitted, so the hooks see the adapter already updated.
        when (result) {
            is UiState.Data -> onContentEvent(result.data, isInitial)
            is UiState.Loading -> onContentLoading()
            is UiState.Initial -> onContentReset()
            is UiState.Error -> onLoadFailed(result.message, result.cause)
        }
    }

    final override fun handleEvent(event: ArticleEvent): Boolean {
        // Returns true when the event was handled. Bookmark events report false when there is no
        // view to show their message on.
        return when (event) {
            is ArticleLoadedEvent -> {
                onArticleLoaded(event.article)
                true
            }

            is BookmarkAddedEvent -> {
                val view = view ?: return false
                val manager = prefs
                val title = article?.source?.title
                // Counts as not sponsored when no article is loaded.
                val isSponsored = article?.source?.contentMetadata?.brandedContentSponsor != null
                MiscHelpers.showBookmarkAddedMessage(manager, title, view, isSponsored, BookmarksClickAdapter(this))
                true
            }

            is BookmarkRemovedEvent -> {
                val view = view ?: return false
                val title = article?.source?.title
                val isSponsored = article?.source?.contentMetadata?.brandedContentSponsor != null
                Snackbar.make(view, R.string.bookmark_dialog_removed, Snackbar.LENGTH_SHORT).show()
                // Only unsponsored removals are tagged, with an empty title when it is unknown.
                if (!isSponsored) {
                    LocalyticsTracker.tagBookmarkInteraction("Bookmark removed", title ?: "")
                }
                true
            }

            // No view model sends it: reported as unhandled.
            is ArticleUpdate -> false
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a recycler view, the adapter, layout manager and decorations are all skipped.
        getRecyclerView()?.let { recyclerView ->
            val context = recyclerView.context
            adapter = createAdapter(context = context)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            recyclerView.addItemDecoration(RelatedArticlesDecoration(context, 1))
            recyclerView.addItemDecoration(DateHeaderDecoration(context, 0))
            recyclerView.addItemDecoration(CardItemDecoration(recyclerView.context, 6))
        }

        // Registers this fragment with the view model, tied to the view's lifecycle and using the
        // LOG tag.
        viewModel?.observe(viewLifecycleOwner, this, LOG)

        viewModel?.let { viewModel ->
            val renderer = createRenderer(view.context) ?: return@let
            AppUtils2.getViewModelScope(viewModel).launch {
                viewModel.loadArticle(renderer, false)
            }
        }

        // distinctUntilChanged drops repeated values, so the view model hears only real changes in
        // connectivity.
        ContextObservableValue(view.context).distinctUntilChanged()
                .observe(viewLifecycleOwner, ::onNetworkStateChange)
    }

    /**
     * Final and empty: activity results are ignored, and subclasses cannot change that.
     */
    final override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Chooses in order. An article URL opens natively. A URL whose host matches the site's own
     * domain opens in the in-app web view. Anything else, including an empty URL or one with no
     * host, goes to the external browser.
     */
    fun onLinkClick(context: Context, url: String) {
        Logger2.debug(LOG) { "openWebView:$url" }
        if (ArticleUrlParser.isArticleUrl(context, url)) {
            openArticle(ArticleUrlParser.parseArticleUrl(url))
            return
        }
        var isOwnSiteUrl = false
        if (url.isNotEmpty()) {
            val host = Uri.parse(url).host
            if (!host.isNullOrEmpty()) {
                isOwnSiteUrl = Regex("^(([a-zA-Z0-9\\-_]+\\.)*)?(sampleparenting\\.example)$").matches(host)
            }
        }
        if (isOwnSiteUrl) {
            openWebView(url, null)
            return
        }
        openInBrowser(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory()
        // Uses this fragment's store, so the instance survives while the fragment's store is kept.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = MainViewModel::class
        val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is built the same way as ViewModelProvider's default key, so other default
        // lookups of MainViewModel in this store get this same instance.
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
    }

    final override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }

    open fun handleContentEvent(event: ContentEvent?) {
    }

    open fun onClickProductBuy(slide: Artifact.SlideShow.Slide, retailer: Retailer2) {
        context?.let { context: Context ->
            val productLink: String? = retailer.run { productLink.takeIf { it.isNotEmpty() } ?: retailerProductUrl }
            val url = AppHelpers.appendTrackingParams(context, productLink, AppUtils5.getAppState()?.globalId, article?.id?.toInt(), AffiliateSource.Roundup)

            // When appendTrackingParams returns null, nothing opens.
            if (url != null) openInBrowser(url)
        }
    }

    open fun onClickProductAddToRegistry(slide: Artifact.SlideShow.Slide, retailer: Retailer2) {
        context?.let { context: Context ->
            val platformLink = retailer.registryLink
            val url = AppHelpers.appendTrackingParams(context, platformLink, AppUtils5.getAppState()?.globalId, article?.id?.toInt(), AffiliateSource.Roundup)

            if (url != null) openInBrowser(url)
        }
    }

    fun onClickLogSymptom(symptom: SymptomItem2, source: String?) {
        val context = context ?: return
        // The symptom is logged against today. The conception date comes from the app state's
        // startedAt and is null when there is none.
        val dueDate = CalendarUtils.startOfToday()
        val conceptionDate = AppUtils5.getAppState()?.startedAt?.let {
            CalendarUtils.calendarForMillis(it)
        }
        val intent = ComplianceHelper.createSymptomsIntent(
                context, dueDate, conceptionDate, "Article", "other", null, listOf(symptom), source)
        pendingRequest.launch(intent, 0)
    }

    /** The same for a row of the article's symptom list: logs its symptom. */
    fun openAddSymptoms(symptom: SymptomItem, source: String?) = onClickLogSymptom(symptom.symptom, source)

    fun openArticle(reference: ArtifactReference) {
        val context = context ?: return
        Logger2.debug(LOG) { "openArticle:$reference" }
        // Only the exact remote value "webview" sends articles to the web view. Any other value
        // opens the native article activity.
        if (remoteConfig.articleWebViewMode.value == "webview") {
            Logger2.debug(LOG) { "articleWebviewMode enabled" }
            openWebView(reference.url, null)
        } else {
            Logger2.debug(LOG) { "opening native article:$reference" }
            startActivity(ArticleActivity.createArticleIntent(
                    context, reference, createParams(), activity?.parentActivityIntent))
        }
    }

    open fun onRelatedArticleClick(related: RelatedArtifact) {
        openArticle(ArtifactReference(
                id = related.id, url = related.url, type = related.type
        ))
    }

    fun onTableOfContentItemClick(reference: ContentReference) {
        // Stays -1 unless a tagged row's label equals the anchor.
        var pos = -1
        adapter?.currentList?.run {
            forEachIndexed { index: Int, item: Any? ->
                if (item is TaggedListItem && item.label == reference.anchor) {
                    pos = index
                    // forEachIndexed is inline, so this returns from run and stops at the first
                    // match. For example, a heading at index 7 stops the search there and scrolls
                    // to row 7.
                    return@run
                }
            }
        }
        if (pos >= 0) {
            getRecyclerView()?.layoutManager?.apply {
                // The heading is scrolled to the top of the list.
                startSmoothScroll(object : LinearSmoothScroller(requireContext()) {
                    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                }.apply {
                    targetPosition = pos
                })
            }
        }
    }

    fun openInBrowser(url: String) {
        val context = context ?: return
        Logger2.debug(LOG) { "openInBrowser:$url" }
        // Any failure, such as no app being able to handle ACTION_VIEW, is logged and not
        // rethrown.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Passing the app's package as the application id lets the browser reuse one window
            // for links from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            context.startActivity(intent)
        } catch (t: Throwable) {
            Logger2.error(LOG, t) { "openInBrowser filed[$url]" }
        }
    }

    fun onVideoClick(platform: StoryType, videoId: String, adPayload: TrackingMetadata) {
        val context = context ?: return
        when (platform) {
            StoryType.Jw -> {
                // JW Player video
                val intent = JWPlayerActivity.createVideoPlayerIntent(
                        context = context, type = platform, id = videoId,
                        adTag = "",
                        adsTargeting = article?.source?.adsMetadata?.targeting ?: emptyMap(),
                        articleUrl = article?.url
                )
                try {
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    Logger2.error(LOG, e) { "openVideo failed:$platform $videoId" }
                }
            }
        }
    }

    /** "Buy now" on a roundup product: opens the retailer's page for it; subclasses track the click. */
    open fun openCtaLink(product: ProductItem, retailer: Retailer) {
        // Opens nothing when the retailer has no product link.
        retailer.productLink?.let { openInBrowser(it) }
    }

    /** "Add to registry" on a roundup product: opens the retailer's link for it; subclasses track the click. */
    open fun openPlatformLink(product: ProductItem, retailer: Retailer) {
        retailer.productLink?.let { openInBrowser(it) }
    }

    open fun openWebView(url: String, metadata: ContentTrackingMetadata?) {
        Logger2.debug(LOG) { "openWebView:$url" }
        val context = context ?: return
        // Passes metadata on as the web view's tracking data. It is null when called from
        // onLinkClick and openArticle.
        CalendarJsonImporter.startActivitySafely(this,
                WebViewActivity.createIntent(context, url, false, trackingMetadata = metadata))
    }

    private fun onImageCtaClick(url: String) {
        context?.let { onLinkClick(it, url) }
    }

    private fun onTableOfContentToggle() {
        // The private handlers below only forward to the view model, so after onDestroy they do
        // nothing.
        viewModel?.toggleTableOfContent()
    }

    private fun onSourcesToggle() {
        viewModel?.toggleSources()
    }

    private fun onSlideSpecsToggle(slideId: Long) {
        viewModel?.toggleSlideSpecs(slideId)
    }

    private fun onNetworkStateChange(isConnected: Boolean) {
        viewModel?.onNetworkStateChange(isConnected)
    }

    private companion object {

        private const val LOG = "NativeArticle.Fragment"
    }

}
