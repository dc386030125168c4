package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregnancytracker.R

/**
 * Builds the rows of the stage-details "summary" tab (SummaryStageDetailsFragment) from its
 * [StageSummary]; [pageViewId] tags the tab's ad requests. The rows' own callbacks, as
 * ViewHolderFactory4 hands them to the holders: [summaryRenderer] gives the impression id,
 * [itemSource] is the add-note row's tap, [detailRenderer] the peek-ahead module's "see more" and
 * [contentBinder] a link in a peek-ahead week.
 *
 * The add-note row is not built here: no item class for it exists yet.
 */
class StageDetailsSummaryDelegate(
    remoteConfig: BcRemoteConfig,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    onLinkClick: Function<*>?,
    onImageCtaClick: Function<*>?,
    onVideoClick: Function<*>?,
    onSourcesToggle: Function<*>?,
    onTabSelected: Function<*>?,
    onLaunchIntentWithOptions: Function<*>?,
    onSymptomClick: Function<*>?,
    onFlexibleMessageClick: Function<*>?,
    onGetElementImpressionId: Function<*>?,
    @JvmField val pageViewId: String,
    @JvmField val detailRenderer: Function0<*>,
    @JvmField val contentBinder: Function3<*, *, *, *>,
    @JvmField val itemSource: Function1<*, *>,
) : BaseItemFactory(
    remoteConfig, context, lifecycleOwner, onLinkClick, onImageCtaClick, onVideoClick, null, onSourcesToggle,
    onTabSelected, null, onLaunchIntentWithOptions, onSymptomClick, onFlexibleMessageClick, null, null,
    onGetElementImpressionId,
) {

    @JvmField
    val summaryRenderer: Function0<*> = onGetElementImpressionId as Function0<*>

    init {
        // The peek-ahead holder (ViewHolderFactory4's default kind) takes the callbacks above, so
        // it is registered once they are set.
        viewFactories.register(intArrayOf(R.layout.view_holder_stage_details_peek_ahead)) { view ->
            @Suppress("UNCHECKED_CAST")
            ModuleViewHolder(view, detailRenderer, contentBinder as Function3<Any?, Any?, Any?, Any?>, summaryRenderer)
        }
        // The highlight header's impressions carry the tab's element impression id.
        viewFactories.register(intArrayOf(R.layout.view_holder_stage_details_summary_highlight_header)) { view ->
            @Suppress("UNCHECKED_CAST")
            HighlightHeaderViewHolder(view, summaryRenderer as () -> String)
        }
    }

    /**
     * On-screen order: the highlight header, top message, the page's content with its bottom message and ad slot, the
     * peek-ahead module when the stage has one, disclaimer, footer, then the tablet tab bar.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val summary = data as StageSummary
        val artifact = summary.artifact
        listBuilder.add(HighlightHeaderItem(summary.highlightHeaderState))
        addArticleHeader(listBuilder, artifact)
        addFlexibleMessage(listBuilder, summary.flexibleMessageTop)
        addArticleContent(this, listBuilder, artifact, summary.sourcesState, summary.flexibleMessageBottom, null, null, 24)
        summary.peekAheadData?.let { listBuilder.add(PeekAheadItem(it)) }
        AppUtils5.addEntry(R.layout.view_holder_stage_details_disclaimer, listBuilder)
        addArticleFooter(listBuilder, artifact)
        if (shouldShowStageNavigation()) {
            addStageNavigation(listBuilder, StageDetailsActivity.StageTab.Summary, artifact.id)
        }
    }

    /** Registers no view holders of its own here (see init). */
    override fun registerViewHolders(viewFactoryMap: ViewFactoryMap) {
    }

    /** The page's ad spec; null before a summary is shown. The tab's ad request carries no id of its own. */
    override fun createViewModel(model: Any?): NativeAdSpec? {
        val summary = model as StageSummary? ?: return null
        return StageDetailsItem(AdRequestBuilder(null), summary.artifact, remoteConfig, pageViewId)
    }
}
