package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregnancytracker.R

/**
 * The rows of a stage-details tab's list (StageDetailsItemFactory for "your baby", YourBodyAdapter
 * for "your body"): the tab builds its page from the row builders here, in on-screen order, and
 * the list's ad slot from the ad spec that [createViewModel] makes of the shown page. The tab's
 * callbacks come in the order the fragments hand them: links, image CTAs, videos, the "your baby"
 * video's tracking, the sources toggle, the tab bar, the skin tone tooltip's close, shared-element
 * launches, symptom logging, flexible messages, the kick counter's movement and CTA taps, and the
 * impression id. Callbacks a tab has no rows for are null.
 *
 * The page's article header and footer rows are not built here: no item class for them exists
 * yet, so [addArticleHeader] and [addArticleFooter] add nothing. The body's rows are the native
 * article's (ArticleAdapter.appendBody).
 */
abstract class BaseItemFactory(
    @JvmField val remoteConfig: BcRemoteConfig,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    @JvmField val onLinkClick: Function<*>?,
    @JvmField val onImageCtaClick: Function<*>?,
    @JvmField val onVideoClick: Function<*>?,
    @JvmField val onTrackVideoClick: Function<*>?,
    @JvmField val onSourcesToggle: Function<*>?,
    @JvmField val onTabSelected: Function<*>?,
    @JvmField val onHideTooltip: Function<*>?,
    @JvmField val onLaunchIntentWithOptions: Function<*>?,
    @JvmField val onSymptomClick: Function<*>?,
    @JvmField val onFlexibleMessageClick: Function<*>?,
    @JvmField val onKickCounterMovementTap: Function<*>?,
    @JvmField val onKickCounterCtaTap: Function<*>?,
    @JvmField val onGetElementImpressionId: Function<*>?,
) : AdsAwareAdapter(context, lifecycleOwner) {

    /** A tab without the video tracking and kick counter callbacks (the "your body" tab). */
    constructor(
        remoteConfig: BcRemoteConfig,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onLinkClick: Function<*>?,
        onImageCtaClick: Function<*>?,
        onVideoClick: Function<*>?,
        onSourcesToggle: Function<*>?,
        onTabSelected: Function<*>?,
        onHideTooltip: Function<*>?,
        onLaunchIntentWithOptions: Function<*>?,
        onSymptomClick: Function<*>?,
        onFlexibleMessageClick: Function<*>?,
        onGetElementImpressionId: Function<*>?,
    ) : this(
        remoteConfig, context, lifecycleOwner, onLinkClick, onImageCtaClick, onVideoClick, null, onSourcesToggle,
        onTabSelected, onHideTooltip, onLaunchIntentWithOptions, onSymptomClick, onFlexibleMessageClick, null, null,
        onGetElementImpressionId,
    )

    init {
        // Registered here, not in registerFactories: the base construction runs that before these
        // fields are set, and the holders take the callbacks when they are made.
        viewFactories.register(
            intArrayOf(R.layout.view_holder_stage_details_interactive_image),
            MultiPurposeFunction(this, 5, onVideoClick, onTrackVideoClick),
        )
        viewFactories.register(intArrayOf(R.layout.view_holder_stage_details_navigation)) { view ->
            StageNavViewHolder(view, onTabSelected as Function2<*, *, *>)
        }
        viewFactories.register(
            intArrayOf(R.layout.view_holder_stage_details_kick_counter_module),
            MultiPurposeFunction(onKickCounterMovementTap, 6, onKickCounterCtaTap, onGetElementImpressionId),
        )
        viewFactories.register(
            intArrayOf(R.layout.view_holder_stage_details_disclaimer, R.layout.view_holder_stage_details_flexible_message),
            AppUtils5.LAYOUT_ITEM_FACTORY,
        )
        viewFactories.register(intArrayOf(R.layout.view_holder_ad_waterfall)) { view -> createAdViewHolder(view) }
        viewFactories.register(intArrayOf(R.layout.view_holder_article_text), ArticleTextItem::Holder)
        viewFactories.register(intArrayOf(R.layout.view_holder_article_image), ArticleImageItem::Holder)
    }

    /** The tab's own row layouts; runs during construction, so it must not read the tab's fields. */
    abstract fun registerViewHolders(viewFactoryMap: ViewFactoryMap)

    /** The ad spec of the shown page [model] (the tab's source), or null for no ad slot. */
    abstract fun createViewModel(model: Any?): NativeAdSpec?

    final override fun registerFactories(factories: ViewFactoryMap) {
        registerViewHolders(factories)
    }

    /** The page's title row (no item class exists for it yet, so nothing is added). */
    fun addArticleHeader(list: MutableList<ListItem5>, artifact: MediaResource) {
    }

    /** The page's closing rows (no item class exists for them yet, so nothing is added). */
    fun addArticleFooter(list: MutableList<ListItem5>, artifact: MediaResource) {
    }

    /**
     * The stage image with its skin tone picker, hotspots and tooltip; the picker shows when the
     * stage has more than one image to pick from, and [videoId] (the "your baby" video) adds the
     * play button.
     */
    fun addInteractiveImage(
        list: MutableList<ListItem5>,
        imageType: ImageType,
        imageId: Long,
        stage: StageDay,
        selectedImage: SelectedImage?,
        images: List<*>,
        hotspots: List<*>,
        tooltip: TooltipType?,
        videoId: String?,
    ) {
        list.add(InteractiveImageItem(images.size > 1, imageType, imageId, stage, selectedImage, images, hotspots, tooltip, videoId))
    }

    /**
     * The tab bar inside the list, which tablets show (their list keeps it stuck to the bottom);
     * phones have the screen's own bottom bar.
     */
    fun shouldShowStageNavigation(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    companion object {

        /** A flexible message row, when the tab has a [message] for this place. */
        @JvmStatic
        fun addFlexibleMessage(list: MutableList<ListItem5>, message: StageDetailFlexibleMessages.Message?) {
            if (message != null) {
                list.add(StageDetailFlexibleMessageItem(message))
            }
        }

        /**
         * The page's body: its article rows (a link in them taps the tab's onLinkClick), the kick counter
         * module when the stage has one, the bottom flexible message, then the page's ad slot.
         * [sourcesExpanded], [section] and [bottomSpacingDp] belong to the article rows.
         */
        @JvmStatic
        fun addArticleContent(
            factory: BaseItemFactory,
            list: MutableList<ListItem5>,
            artifact: MediaResource,
            sourcesExpanded: Boolean,
            flexibleMessageBottom: StageDetailFlexibleMessages.Message?,
            section: String?,
            kickCounterModule: KickCounterModule?,
            bottomSpacingDp: Int,
        ) {
            @Suppress("UNCHECKED_CAST")
            val onLinkClick = factory.onLinkClick as Function2<Context, String, Any?>?
            ArticleAdapter.appendBody(artifact.source.body, list) { context, url -> onLinkClick?.invoke(context, url) }
            if (kickCounterModule != null) {
                list.add(KickCounterItem(kickCounterModule))
            }
            addFlexibleMessage(list, flexibleMessageBottom)
            val spec = factory.createViewModel(factory.currentSource) ?: return
            list.add(factory.createAdItem(R.layout.view_holder_ad_waterfall, spec.buildMediumRectangleAd(spec.pageViewId), AdViewFactory(0)))
        }

        /** The tab bar row, with [tab] selected, for the stage [stageId]. */
        @JvmStatic
        fun addStageNavigation(list: MutableList<ListItem5>, tab: StageDetailsActivity.StageTab, stageId: Long) {
            list.add(StageNavItem(tab, stageId))
        }
    }
}
