/*
 * Shows a stage's daily-read articles in a RecyclerView and reports article clicks and impressions
 * to analytics. setStage stores the stage and asks the view model to load. Results come back
 * through the DataLoadListener callbacks (showLoading, onLoaded, onError, showEmptyState), which
 * switch the adapter between loading, articles, error and empty content. The view model is created
 * in onAttach, while the binding exists only between onCreateView and onDestroyView. Regaining the
 * network forces a reload, and hiding or showing the fragment ends or starts the tracking session.
 */
package com.fenvetix.pregbaby.ui.nav.home.dailyreads

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.analytics.snowplow.context.AnalyticsContext
import com.fenvetix.database.model.ArticleList
import unnamed.DailyReads
import com.fenvetix.database.model.DailyReads.DailyReadsType
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.analytics.ArticleTrackingParams
import com.fenvetix.pregbaby.databinding.FragmentDailyReadsBinding
import com.fenvetix.pregbaby.ui.article.ArticleIntentFactory
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.home.HomeAdFactory
import com.fenvetix.pregbaby.util.AdFactory
import com.fenvetix.pregbaby.util.NetworkStateProvider
import com.fenvetix.pregbaby.util.NetworkUtils
import com.fenvetix.pregbaby.util.adapter.AdapterUtils
import com.fenvetix.pregbaby.util.adapter.decoration.SpacingDecoration
import com.fenvetix.pregbaby.utils.android.DimensionUtils
import unnamed.Logger
import com.fenvetix.pregbaby.utils.android.vm.DataLoadListener
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.Stage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class DailyReadsFragment : BaseFragment(), DataLoadListener<ArticleList> {

    @Inject
    lateinit var vmFactory: DailyReadsViewModelFactory

    /**
     * Stays null until onAttach, so a setStage call made before attachment stores the stage but
     * loads nothing.
     */
    private var viewModel: DailyReadsViewModel? = null

    /**
     * Used for loading, for the stage ad context and for the "show more" screen; it may be null.
     */
    private var stage: Stage? = null

    private var binding: FragmentDailyReadsBinding? = null
    private var adapter: DailyReadsAdapter? = null
    private var trackingManager: DailyReadsTrackingManager? = null

    /**
     * Does nothing while the fragment has no context or before any stage has been set.
     */
    private fun onShowMoreClick() {
        val context = context ?: return
        val stage = stage ?: return
        Logger.log(TAG) { "onShowMoreClick: ${stage.name}" }
        startActivity(StageDailyReadsActivity.createIntent(context, stage))
    }

    private fun onArticleClick(article: DailyReads, position: Int) {
        val context = context ?: return
        Logger.log(TAG) { "onArticleClick: $article" }

        // The child's own stage is sent alongside the displayed stage, so tracking can tell
        // whether the reader is browsing a different stage than their child's.
        val currentChild = app().currentMember()?.child()
        // The ad contexts are built only when the tracking manager invokes the provider with a
        // Context.
        trackingManager?.apply {
            trackArticleClick(
                article = article,
                position = position,
                activeStageName = stage?.name,
                currentStageName = currentChild?.stage()?.name,
                trackingName = currentChild?.trackingName(),
                listName = "bc_us_app_daily_reads_homescreen",
                contextProvider = { listOf(createBannerAd(it), createStageAd(it)) }
            )
        }

        // The when is exhaustive over DailyReadsType, so any new type fails to compile until it is
        // given a label here.
        val type = when (article.type) {
            DailyReadsType.Curated -> "Curated"
            DailyReadsType.Recommended -> "Recommended"
        }
        val params = ArticleTrackingParams(type, position, stage)
        val intent = ArticleIntentFactory.create(context, article, params, viewModel?.cardFor(article))
        // When the factory returns no intent, the click is tracked but no screen opens.
        intent?.let { startActivity(it) }
    }

    private fun onArticleImpression(article: DailyReads, position: Int) {
        Logger.log(TAG) { "onArticleImpression: $article" }
        // The adapter decides when the list should jump back to the top; the check runs on each
        // impression callback.
        if (adapter?.shouldScrollToTop() == true) {
            binding?.recyclerView?.scrollToPosition(0)
        }

        trackingManager?.apply {
            trackArticleImpression(
                article = article,
                position = position,
                trackingName = app().currentMember()?.child()?.trackingName(),
                listName = "bc_us_app_daily_reads_homescreen",
                contextProvider = { listOf(createBannerAd(it), createStageAd(it)) })
        }
    }

    private fun onNetworkStateChange(connected: Boolean) {
        val viewModel = viewModel
        // A reconnect forces a reload only when the view model reports an earlier load, so
        // setStage stays in charge of the first load.
        if (connected && viewModel != null && viewModel.hasLoaded()) {
            reloadArticles()
        }
    }

    private fun reloadArticles() {
        // Reuses the stored stage with forceRefresh set, and also serves as the adapter's retry
        // button action.
        loadArticles(stage, forceRefresh = true)
    }

    private fun loadArticles(stage: Stage?, forceRefresh: Boolean) {
        Logger.log(TAG) { "loadArticles: $forceRefresh" }
        val viewModel = viewModel ?: return
        val member = app().currentMember()
        val memberId = member?.id
        // For example, a stage named "week10" and a child whose stage is "week10" give true; a
        // null stage always gives false.
        val isStageTheSameAsChild = stage != null && stage.name == member?.child()?.stage()?.name
        viewModel.load(
            dataLoad = ArticleListFactory.create(stage, memberId, isStageTheSameAsChild),
            forceRefresh = forceRefresh
        )
    }

    /**
     * With no stage set, null ad code and id are passed to the factory.
     */
    private fun createStageAd(context: Context): AnalyticsContext = HomeAdFactory.create(
        context = context,
        adCode = stage?.adCode,
        adId = stage?.name
    )

    private fun createBannerAd(context: Context): AnalyticsContext = AdFactory.bannerAd(context)

    override fun showLoading() {
        adapter?.let { AdapterUtils.showLoading(it) }
    }

    /**
     * Each call replaces the stage and loads without forcing a refresh.
     */
    fun setStage(stage: Stage?) {
        this.stage = stage
        loadArticles(stage, forceRefresh = false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = PregBabyApplication.getAppComponent()
        component.inject(this)
        // The view model is scoped to this fragment and exists before the view, so setStage can
        // load before onViewCreated runs.
        viewModel = ViewModelProvider(this, vmFactory)[DailyReadsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the FenveTix theme layered over the host context's theme.
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.FenveTix_Theme))
        binding = FragmentDailyReadsBinding.inflate(newInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view; later binding?. calls, such as the scroll in
        // onArticleImpression, then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding?.recyclerView ?: return
        val context = recyclerView.context

        // Connectivity is read once here and fixes whether show-more, retry, the error card,
        // impressions and Snowplow tracking are enabled for this view's lifetime.
        val isOnline = NetworkUtils.isOnline(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = DailyReadsAdapter(
            context,
            showMoreVisible = isOnline,
            retryVisible = isOnline,
            errorCardVisible = isOnline,
            showMoreClickListener = ::onShowMoreClick,
            retryButtonClickListener = ::reloadArticles,
            articleClickListener = ::onArticleClick,
            articleImpressionListener = ::onArticleImpression,
            false,
            false,
            false,
        )
        this.adapter = adapter
        recyclerView.adapter = adapter

        val cardSpacing = DimensionUtils.dpToPx(16, context)
        // Adds 16dp spacing with orientation 1, matching the vertical LinearLayoutManager; the
        // lambda reads this.adapter at layout time and treats a missing adapter as not a spacing
        // item.
        recyclerView.addItemDecoration(SpacingDecoration(context, cardSpacing, orientation = 1, isSpacingItem = { holder ->
            this.adapter?.isSpacingItem(holder) ?: false
        }))

        trackingManager = DailyReadsTrackingManager(
            context = application,
            lifecycle = lifecycle,
            logTag = TAG,
            cardTrackingEnabled = true,
            impressionsEnabled = isOnline,
            snowplowTrackingEnabled = isOnline
        )

        // Hiding finalizes the tracking session and showing starts a new one.
        hiddenState().observe(viewLifecycleOwner) { isHidden ->
            if (isHidden) trackingManager?.finalizeSession() else trackingManager?.startSession(true)
        }
        // Ties delivery of load results to the view lifecycle, with this fragment as the listener.
        viewModel?.observeLoad(viewLifecycleOwner, this, TAG)

        NetworkStateProvider.networkState(context).observe(viewLifecycleOwner) { connected ->
            onNetworkStateChange(connected)
        }
    }

    override fun onError(message: String, throwable: Throwable?) {
        // Only failures that carry an exception are sent to Crashlytics, with the stage name
        // logged first; either way the adapter shows the error state.
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().apply {
                log("DailyReadsFragment: stageName=${stage?.name}")
                recordException(throwable)
            }
        }
        adapter?.let { AdapterUtils.showError(it) }
    }

    override fun showEmptyState() {
        adapter?.let { AdapterUtils.showEmpty(it) }
    }

    override fun onLoaded(data: ArticleList, refreshed: Boolean) {
        // The list goes both to the adapter for display and to the view model.
        adapter?.let { AdapterUtils.showArticles(it, data) }
        viewModel?.setArticles(data)
    }

    companion object {
        private const val TAG = "DailyReadsFragment"
    }
}
