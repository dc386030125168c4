/*
 * Builds the home feed's rows from a HomeFeedData snapshot and tells the RecyclerView which view
 * holder draws each row layout. buildItems walks the remote config's sections in order. For every
 * non-ad module it asks createModuleItems for rows, then inserts ad rows at their configured
 * positions and appends up to three extra ads. One ad counter is shared by all sections, so ad
 * requests are taken in order. createModuleItems returns null for a module with nothing to show,
 * which leaves it out of the feed, and registerFactories pairs the emitted layout ids with
 * factories that pass the constructor's callbacks and providers on to the view holders.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.DailyReadsFeedType
import com.fenvetix.abtests.entity.HomeScreenModule
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Home feed adapter on top of AdsAwareAdapter, which receives context and context2. Most
 * constructor parameters are callbacks or providers that are only stored and handed to view
 * holders in registerFactories. dashboardClickDispatcher also goes into the BabyTtc dashboard row,
 * and isDailyReadsLoadingEnabled decides whether the daily reads module shows its loading and
 * error rows.
 */
class HomeFeedAdapter(
        context: Context,
        private val repository: AppPreferences,
        private val remoteConfig: AppFeatureFlags,
        private val context2: LifecycleOwner2,
        private val remoteConfigs: BcRemoteConfig,
        private val userProfile: Analytics2,
        private val greetingDispatcher: FeedActionHandler,
        private val loyaltyDispatcher: Function1<Any?, Any?>,
        private val dailyInsightsDispatcher: Function1<Any?, Any?>,
        private val dashboardDispatcher: DispatchFunction6,
        private val reportBirthDispatcher: Function1<Any?, Any?>,
        private val promoDispatcher: Function3<Any?, Any?, Any?, Any?>,
        private val dashboardClickDispatcher: DispatchFunction6,
        private val greetingProvider: StringProvider,
        private val loyaltyProvider: StringProvider,
        private val isDailyReadsLoadingEnabled: Boolean,
        private val dailyReadsProvider: StringProvider,
        private val dailyReadsDispatcher: DispatchFunction6,
        private val dailyReadsCarouselDispatcher: DispatchFunction6,
        private val dailyReadsErrorProvider: StringProvider,
        private val communityModuleHandler: FeedActionHandler,
        private val agedOutDispatcher: Function1<Any?, Any?>,
        private val areYouPregnantDispatcher: Function1<Any?, Any?>,
        private val promoProvider: StringProvider,
        private val reportBirthHandler: FeedActionHandler,
        private val contentCollectionDispatcher: Function3<Any?, Any?, Any?, Any?>,
        private val appCalendarHandler: FeedActionHandler,
        private val symptomVisualizationProvider: StringProvider,
        private val registryBuilderHandler: FeedActionHandler,
        private val productsCarouselHandler: FeedActionHandler,
        private val videosCarouselHandler: FeedActionHandler,
        private val bumpieHandler1: FeedActionHandler,
        private val bumpieHandler2: FeedActionHandler,
        private val storiesProvider: StringProvider,
        private val pollDispatcher: DispatchFunction6,
        private val toolsDispatcher: DispatchFunction6,
        private val brainBreakHandler: FeedActionHandler,
        private val weBelieveDispatcher: DispatchFunction6,
        private val bumpieHandler3: FeedActionHandler,
        private val bumpieHandler4: FeedActionHandler,
        private val bumpieDispatcher: DispatchFunction6,
        private val bumpieHandler5: FeedActionHandler,
        private val bumpieHandler6: FeedActionHandler,
        private val checklistDispatcher: Function3<Any?, Any?, Any?, Any?>,
        private val checklistDispatcher2: DispatchFunction6,
        private val weBelieveProvider: StringProvider,
        private val screenActionHandler: ScreenActionHandler,
        private val bottomNavigationHandler: FeedActionHandler,
        private val bannerAdHandler: FeedActionHandler,
        private val nativeAdHandler: FeedActionHandler,
        private val contentCollectionProvider: StringProvider,
        private val allTopicsHandler: FeedActionHandler,
        private val contentCollectionDispatcher2: DispatchFunction6,
        private val contentCollectionErrorProvider: StringProvider,
        private val contentCollectionSelectedProvider: StringProvider,
        private val contentCollectionLoadingProvider: StringProvider,
        private val contentCollectionErrorHandler: FeedActionHandler,
        private val contentCollectionSelectedDispatcher: Function3<Any?, Any?, Any?, Any?>,
        private val contentCollectionLoadingHandler: FeedActionHandler,
        private val contentCollectionAllTopicsDispatcher: DispatchFunction6,
        private val storyProvider: StringProvider,
        private val storyDispatcher: DispatchFunction6,
        private val dailyInsightsProvider: StringProvider,
        private val dailyInsightsErrorProvider: StringProvider,
        private val loyaltyErrorProvider: StringProvider,
        private val sizeProvider: StringProvider,
        private val videoProvider: StringProvider,
        private val bottomNavHandler: FeedActionHandler,
        private val weBelieveHandler: StringProvider,
        private val abTestConfig: ScreenActionFunction,
        // The callbacks of the module view holders that take more than the ones above.
        private val videoClickDispatcher: DispatchFunction6,
        private val videoIntentHandler: Function1<Any?, Any?>,
        private val registrySourceProvider: () -> String,
        private val registryTrackingIdProvider: () -> String,
        private val pollVoteHandler: Function1<Any?, Any?>,
        private val pollShowResultsHandler: FeedActionHandler,
        private val pollShowVoteHandler: FeedActionHandler,
        private val pollAnswerDispatcher: DispatchFunction6,
        private val pollTitleProvider: StringProvider,
        private val bumpieLabelProvider: StringProvider,
        private val bumpieModuleNameProvider: StringProvider,
        private val toolsActionProvider: StringProvider,
        private val toolsLabelProvider: StringProvider,
        private val toolsItemHandler: FeedActionHandler,
        private val reportBirthContractionTimerProvider: StringProvider,
        private val reportBirthPreferencesProvider: StringProvider,
        private val productLinkHandler: FeedActionHandler
) : AdsAwareAdapter(context, context2) {

    // Read once when the adapter is created, so a later change to dailyReadsVariant does not
    // switch an existing adapter between list and carousel. A missing variant or feedType gives
    // null, which falls to the else branch.
    private val dailyReadsFeedType = remoteConfigs.dailyReadsVariant.value.value?.feedType.run {
        // Lowercasing with Locale.US makes the match ignore case the same way in every device
        // locale, so "Carousel" and "CAROUSEL" both pick the carousel. Any other text, including
        // null, gives the list.
        when (this?.lowercase(Locale.US)) {
            "carousel" -> DailyReadsFeedType.Carousel
            "list" -> DailyReadsFeedType.List
            else -> DailyReadsFeedType.List
        }
    }

    // Fills listBuilder with the top anchor and then the rows of every configured section.
    // Example: a section [Greeting, Dashboard, Ad, Poll] with all modules present and enough ad
    // requests gives Greeting, Dashboard, the first ad, Poll, then up to three more ads.
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        // The cast lets the rest of the method read HomeFeedData members; any other data type
        // throws ClassCastException here.
        data as HomeFeedData

        // Always the first element of the feed
        AppUtils5.addEntry(R.layout.view_holder_home_feed_top_anchor, listBuilder)

        // Counts the ads placed so far across all sections. It is also the index of the next
        // data.adRequests entry that createModuleItems turns into an ad row, so requests are
        // consumed in feed order.
        var totalAdsLoaded = 0
        // Read once per build, so all sections use the same module lists and the same
        // optionalTrimester1NativeAd1Shift flag.
        val config = remoteConfigs.homeFeedModulesConfig.value

        // flatMap yields one row list per module for every section in config order; flatten then
        // joins them into a single row list.
        config.sections.flatMap { section ->
            val modules = mutableListOf<List<Any>>()

            // withIndex keeps each module's position in the section, and the ad loop uses that
            // position as its insertion index after partition splits ads from the rest.
            val indexedModules = section.modules.withIndex()
            val (adModules, normalModules) = indexedModules.partition { (_, module) ->
                module == HomeScreenModule.Ad
            }

            // Non-ad modules keep their section order. A module whose result is null adds no
            // entry, so the modules after it move up one place.
            normalModules.forEach { (_, value) ->
                createModuleItems(value, data, totalAdsLoaded)?.let { modules.add(it) }
            }

            // Each ad slot is inserted at its original section index into modules, which by now
            // holds only the non-null normal modules. Example: [Greeting, Dashboard, Ad, Poll]
            // gives [G, D, P], and the ad goes in at 2, giving [G, D, Ad, P]. If Dashboard was
            // null, modules is [G, P] and the ad lands at 2, after Poll.
            for ((index, module) in adModules) {
                var currentIndex = index
                // When no ad row can be made (no metadata, no request at totalAdsLoaded, or an
                // unsupported request type), the break skips this section's remaining ad slots
                // without counting an ad.
                val ids =
                    createModuleItems(module, data, totalAdsLoaded) ?: break
                // The first ad may be moved one slot up, depending on the feed metadata and the config
                data.feedMetadata?.let {
                    // The shift applies only to the very first ad of the whole feed
                    // (totalAdsLoaded is 0), only for contentType 1, and only when the config flag
                    // is on.
                    val isFirstTimeTrimester = totalAdsLoaded == 0 && it.contentType == 1 && config.optionalTrimester1NativeAd1Shift
                    if (isFirstTimeTrimester) {
                        // Example: a first ad at section index 2 with the shift moves to index 1,
                        // giving [G, Ad, D, P] instead of [G, D, Ad, P].
                        currentIndex--
                    }
                }
                // coerceIn keeps the index within 0..modules.size, the range MutableList.add
                // accepts. An index shifted to -1 becomes 0, and an index past the end (as when
                // earlier modules were dropped) appends at the end.
                modules.add(currentIndex.coerceIn(0..modules.size), ids)
                // Advanced only after an ad row was added, so the next slot asks for the following
                // ad request.
                totalAdsLoaded++
            }

            // Sections without any Ad module get no trailing ads.
            if (adModules.isNotEmpty()) {
                // Appends up to three more ad rows at the end of the section, each taking the next
                // request from adRequests. A null result does not advance totalAdsLoaded, so the
                // next round asks for the same request again.
                for (i in 0 until 3) {
                    val ids = createModuleItems(HomeScreenModule.Ad, data, totalAdsLoaded) ?: continue
                    modules.add(ids)
                    totalAdsLoaded++
                }
            }
            // The section's rows, one inner list per module, in their final order.
            modules
        }.flatten().let {
            // Every module item is a feed row (ListItem5).
            @Suppress("UNCHECKED_CAST")
            listBuilder.addAll(it as List<ListItem5>)
        }
    }

    // Binds row layouts to the factories that build their view holders. The layout ids here are
    // the ones createModuleItems and buildItems put into rows, so adding a module means emitting a
    // row with its layout and binding that layout here.
    override fun registerFactories(map: ViewFactoryMap) {
        // The data-free top anchor row that buildItems adds first.
        map.bindLayout(R.layout.view_holder_home_feed_top_anchor) { view ->
            AppUtils5.LayoutItemHolder(view)
        }

        map.bindLayout(R.layout.view_holder_home_feed_greeting) {
            HomefeedModuleViewHolder(
                    it,
                    greetingDispatcher,
                    greetingProvider)
        }
        map.bindLayout(R.layout.view_holder_home_feed_loyalty_points) {
            // The points, your-points and streak taps open My points (StringProvider kind 27), the
            // refresh retries (kind 26); its impressions carry the page view id (kind 29).
            LoyaltyPointsCardViewHolder(it, loyaltyProvider, loyaltyProvider, loyaltyErrorProvider, loyaltyProvider, videoProvider)
        }

        // createModuleItems picks this layout or the collapsed one from
        // PregnancyModuleState.isModuleCollapsed. Only the expanded holder also gets the
        // report-birth and promo dispatchers, repository and remoteConfig.
        map.bindLayout(R.layout.view_holder_home_feed_dashboard_preg_expanded) {
            HomeFeedDashboardExpandedVH(
                    it,
                    dashboardDispatcher,
                    reportBirthDispatcher,
                    promoDispatcher,
                    dashboardClickDispatcher,
                    repository,
                    remoteConfig)
        }
        // Shares dashboardDispatcher with the expanded and aged-out dashboard holders.
        map.bindLayout(R.layout.view_holder_home_feed_dashboard_preg_collapsed) {
            HomeFeedDashboardCollapsedVH(it, dashboardDispatcher)
        }
        map.bindLayout(R.layout.view_holder_home_feed_dashboard_baby_ttc) {
            MultiTypeViewHolder3(it, reportBirthDispatcher)
        }
        // Also the AGED_OUT_DASHBOARD layout, used for the layout-only row that createModuleItems
        // emits when the dashboard state is EmptyCardState.
        map.bindLayout(R.layout.view_holder_home_feed_dashboard_aged_out) {
            HomeFeedDashboardAgedOutVH(it, dashboardDispatcher)
        }
        // Emitted by the AgedOut module only when hasAgedOutModule is set; the row carries no
        // data.
        map.bindLayout(R.layout.view_holder_home_feed_aged_out_module) {
            HomeFeedAgedOutModuleVH(it, agedOutDispatcher)
        }
        // Emitted by the AddPregnancy module when hasAreYouPregnantModule is set. It reuses the
        // aged-out module's holder class and passes areYouPregnantDispatcher twice, once directly
        // and once wrapped in ClickDispatcher4.
        map.bindLayout(R.layout.view_holder_home_feed_are_you_pregnant) {
            // Its button hands the feed the add-pregnancy flow opened from the module (ClickDispatcher4 kind 1).
            HomeFeedAgedOutModuleVH(it, areYouPregnantDispatcher, ClickDispatcher4(1, areYouPregnantDispatcher))
        }
        map.bindLayout(R.layout.view_holder_home_feed_promo) {
            HomeFeedPromoVH(it, promoDispatcher)
        }
        // The holder's first callback ignores its argument and calls reportBirthHandler with null.
        map.bindLayout(R.layout.view_holder_home_feed_report_birth) {
            // Report birth, the contraction timer and the birth preferences; impressions carry the page view id.
            ToolsViewHolder(it, { reportBirthHandler(null) }, reportBirthContractionTimerProvider,
                    reportBirthPreferencesProvider, videoProvider)
        }
        map.bindLayout(R.layout.view_holder_home_feed_daily_insights) {
            DailyInsightsVH(it, dailyInsightsDispatcher)
        }
        // One of two daily reads layouts; createModuleItems chooses DailyReadsListItem or
        // DailyReadsCarouselItem from dailyReadsFeedType.
        map.bindLayout(R.layout.view_holder_home_feed_daily_reads_list) {
            DailyReadsListVH(
                    it,
                    dailyReadsDispatcher,
                    userProfile)
        }
        map.bindLayout(R.layout.view_holder_home_feed_daily_reads_carousel) {
            DailyReadsCarouselVH(it, dailyReadsCarouselDispatcher)
        }
        // Emitted while the daily reads resource is ConsentDisabledState and
        // isDailyReadsLoadingEnabled is true; the row has no data, so a plain LayoutItemHolder is
        // enough.
        map.bindLayout(R.layout.view_holder_daily_reads_loading) {
            AppUtils5.LayoutItemHolder(it)
        }
        // Emitted for an ApiError daily reads resource, and only when isDailyReadsLoadingEnabled
        // is true.
        map.bindLayout(R.layout.view_holder_daily_reads_error) {
            DailyReadsErrorVH(it, dailyReadsErrorProvider)
        }
        map.bindLayout(R.layout.view_holder_home_feed_community_module) {
            CommunityModuleViewHolder(
                    it,
                    communityModuleHandler,
                    remoteConfig)
        }
        map.bindLayout(R.layout.view_holder_home_feed_app_calendar) {
            AppCalendarVH(
                    it,
                    appCalendarHandler,
                    remoteConfig)
        }
        // Shares appCalendarHandler with the app calendar holder. createModuleItems builds
        // SymptomVisualizationItem only when the variant is "visualization" and symptom data is
        // present.
        map.bindLayout(R.layout.view_holder_home_feed_symptom_visualization) {
            SymptomVisualizationVH(
                    it,
                    appCalendarHandler,
                    symptomVisualizationProvider,
                    remoteConfig)
        }
        // The lambda forwards the intent to registryBuilderHandler; the two string providers are
        // passed unchanged.
        map.bindLayout(R.layout.view_holder_home_feed_registry_builder_module) {
            ModuleViewHolder(it, { intent -> registryBuilderHandler(intent) }, registrySourceProvider,
                    registryTrackingIdProvider)
        }
        // The key lambda forwards to productsCarouselHandler. The link callback drops its first
        // two arguments and passes only the url, and a null videoProvider result becomes an empty
        // string.
        map.bindLayout(R.layout.view_holder_home_feed_products_carousel) {
            // Its impressions carry the feed page's view id, as the other modules' do (StringProvider kind 29).
            ProductCarouselViewHolder(it, context2, remoteConfigs, { key -> productsCarouselHandler(key) },
                    { videoProvider()?.toString().orEmpty() }, { _, _, url -> productLinkHandler(url) })
        }
        // Takes the dedicated videoClickDispatcher and videoIntentHandler, plus the videoProvider
        // the other modules also use.
        map.bindLayout(R.layout.view_holder_home_feed_videos_carousel) {
            RecommendedVideosViewHolder(it, videoClickDispatcher, remoteConfigs, videoIntentHandler,
                    videosCarouselHandler, videoProvider)
        }
        // The create layouts, with and without a previous bumpie, use the same view holder class.
        // The image row with a previous bumpie (a BumpieState2) is BumpieFragment's, which shows both photos.
        // The create row without a previous bumpie (a ListItem) is ModuleViewHolder's bumpie form,
        // whose take-bumpie clicks read that row; HomeModuleViewHolder's kind 0 binds only the row
        // with a previous bumpie.
        @Suppress("UNCHECKED_CAST")
        map.bindLayout(R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie) {
            // The label comes from bumpieLabelProvider's result cast to String; the other bumpie
            // holders take the same provider without a cast.
            ModuleViewHolder(it, { bumpieLabelProvider() as String }, bumpieModuleNameProvider as () -> Unit,
                    bumpieHandler2 as (android.content.Intent) -> Unit, bumpieDispatcher)
        }
        map.bindLayout(R.layout.view_holder_home_feed_bumpie_create_with_previously_taken_bumpie) {
            // Draws BumpieCreateWithPreviousItem rows, which createModuleItems builds with this
            // layout for a WithPreviousBumpie state; this is kind 0 of HomeModuleViewHolder.
            HomeModuleViewHolder(it, bumpieHandler1, bumpieHandler2, bumpieDispatcher, bumpieLabelProvider,
                    bumpieModuleNameProvider, 0)
        }
        map.bindLayout(R.layout.view_holder_home_feed_bumpie_image_without_previously_taken_bumpie) {
            // Draws the KeyedValue rows built for WithoutPreviousBumpie2 with this layout. It uses
            // the same holder class and callbacks as the create row above, with kind 1.
            HomeModuleViewHolder(it, bumpieHandler1, bumpieHandler2, bumpieDispatcher, bumpieLabelProvider,
                    bumpieModuleNameProvider, 1)
        }
        map.bindLayout(R.layout.view_holder_home_feed_bumpie_image_with_previously_taken_bumpie) {
            // Draws the BumpieState2 rows built for WithPreviousBumpie2 with this layout.
            BumpieFragment(it, bumpieHandler1, bumpieHandler2, bumpieDispatcher, bumpieLabelProvider,
                    bumpieModuleNameProvider)
        }
        map.bindLayout(R.layout.view_holder_home_feed_poll_module) {
            // pollShowResultsHandler fills two of the holder's parameter slots.
            PollViewHolder(it, pollShowResultsHandler, pollVoteHandler, pollDispatcher, pollShowResultsHandler,
                    pollShowVoteHandler, pollAnswerDispatcher, pollTitleProvider)
        }
        map.bindLayout(R.layout.view_holder_home_feed_tools_module) {
            // Draws the CardsState rows built with this layout when tools is non-empty and brain
            // break is off.
            HomeModuleViewHolder(it, toolsActionProvider, toolsLabelProvider, toolsItemHandler, toolsDispatcher)
        }
        map.bindLayout(R.layout.view_holder_home_feed_brain_break) {
            // The brain break holder gets its own BrainBreakAdapter, wired with the bumpie and
            // tools callbacks. While hasBrainBreakModule is set, createModuleItems drops the
            // standalone Bumpie and Tools modules, and BrainBreakItem carries the whole
            // HomeFeedData. The three-argument and no-argument lambdas ignore their inputs and
            // call brainBreakHandler with null.
            HomeFeedBrainBreakVH(it, brainBreakHandler, BrainBreakAdapter(it.context, bumpieHandler1, bumpieHandler2,
                    toolsItemHandler, bumpieDispatcher, bumpieModuleNameProvider, { _: Any?, _: Any?, _: Any? -> brainBreakHandler(null) },
                    toolsActionProvider, { brainBreakHandler(null) }, brainBreakHandler))
        }
        map.bindLayout(R.layout.view_holder_home_feed_we_believe_statement) {
            HomeFeedWeBelieveVH(it, weBelieveDispatcher)
        }
        map.bindLayout(R.layout.view_holder_home_feed_bottom_navigation) {
            // The previous week's label and arrow, then the next week's; impressions carry the page view id (kind 29).
            WeekNavigationViewHolder(it, bottomNavigationHandler, bottomNavHandler, weBelieveHandler)
        }
        // Both ad layouts share one factory. createModuleItems passes the banner layout for Ad2
        // requests and the native layout for ContentHeader requests.
        map.register(intArrayOf(
                R.layout.view_holder_home_feed_banner_ad,
                R.layout.view_holder_home_feed_native_ad
        )) {
            createAdViewHolder(it)
        }
        map.bindLayout(R.layout.view_holder_home_feed_checklist_module) {
            // The checklist holder takes both checklist dispatchers plus remoteConfigs.
            HomeFeedChecklistVH(it, checklistDispatcher, checklistDispatcher2, remoteConfigs)
        }
        // Besides storyDispatcher, the story carousel holder gets remoteConfigs and context2.
        map.bindLayout(R.layout.view_holder_home_feed_story_carousel) {
            StoryCarouselVH(it, storyDispatcher, remoteConfigs, context2)
        }
        map.bindLayout(R.layout.view_holder_home_feed_content_collection_all_topics) {
            // Same holder class as the selected-topics layout below; the two differ only in the
            // provider and in kind 0 versus 1.
            HomefeedModuleViewHolder(it, allTopicsHandler, contentCollectionDispatcher2, contentCollectionProvider, 0)
        }
        // Emitted while contentCollection is ConsentDisabledState; the row has no data.
        map.bindLayout(R.layout.view_holder_home_feed_content_collection_loading) {
            AppUtils5.LayoutItemHolder(it)
        }
        // Emitted for an ApiError content collection.
        map.bindLayout(R.layout.view_holder_home_feed_content_collection_error) {
            ContentCollectionErrorVH(it, contentCollectionErrorHandler)
        }
        // Kind 1 of the holder used for all topics, with contentCollectionSelectedProvider in
        // place of contentCollectionProvider.
        map.bindLayout(R.layout.view_holder_home_feed_content_collection_selected_topics) {
            HomefeedModuleViewHolder(
                    it,
                    allTopicsHandler,
                    contentCollectionDispatcher2,
                    contentCollectionSelectedProvider,
                    1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Set after super, on each RecyclerView this adapter is attached to, so the feed's row
        // animations use CalendarItemAnimator instead of the view's previous animator.
        recyclerView.itemAnimator = CalendarItemAnimator(13)
    }

    // Turns one module into its rows, or returns null when the module has nothing to show, which
    // buildItems treats as leaving it out. totalAdsLoaded is read only by the Ad branch, as the
    // index into data.adRequests.
    private fun createModuleItems(
            module: HomeScreenModule,
            data: HomeFeedData,
            totalAdsLoaded: Int
    ): MutableList<Any>? {
        // The branches collect rows here. The last line turns an empty list into null, so a branch
        // may simply add nothing.
        val ids = mutableListOf<Any>()
        when (module) {
            HomeScreenModule.Greeting -> {
                data.apply {
                    // The loyalty card needs both the program and the counter module to be on. It
                    // is added before the greeting, so it sits above it.
                    if (isLoyaltyProgramEnabled && hasLoyaltyPointsCounterModule) {
                        val config = remoteConfigs.loyaltyPointsHomeModuleConfig.value
                        // The fallback texts are used when the config has no enrolled or
                        // unenrolled entry, or that entry has no message.
                        val enrolledMessage = config.enrolled?.message
                                ?: "Acme Rewards:"
                        val unenrolledMessage = config.unenrolled?.message
                                ?: "Join Acme Rewards"
                        ids.add(LoyaltyPointsCard(
                                isLoyaltyProgramUserOptedIn,
                                loyaltyProgramUserProfile,
                                enrolledMessage,
                                unenrolledMessage,
                                sessionStreakChallenge))
                    }
                    // A null greeting adds nothing; if the loyalty card was also skipped, the
                    // module returns null.
                    greeting?.let {
                        ids.add(GreetingFeedItem(it))
                    }
                }
            }
            HomeScreenModule.Dashboard -> {
                data.apply {
                    // The dashboard needs both metadata and a dashboard state; either one missing
                    // drops the module.
                    val feedMetadata = feedMetadata ?: return null
                    val dashboard = dashboard ?: return null

                    // EmptyCardState gets a layout-only row with the aged-out dashboard layout.
                    // BabyTtc gets a row carrying dashboardClickDispatcher. A pregnancy state gets
                    // a HeaderItem whose layout follows isModuleCollapsed.
                    val view: Any = when (dashboard) {
                        EmptyCardState -> AppUtils5.LayoutItem(AGED_OUT_DASHBOARD)
                        is BabyTtc ->
                            BabyTtcDashboardItem(
                                    feedMetadata,
                                    dashboard.card,
                                    dashboardClickDispatcher)
                        is PregnancyModuleState ->
                            HeaderItem(
                                    if (dashboard.isModuleCollapsed) {
                                        R.layout.view_holder_home_feed_dashboard_preg_collapsed
                                    } else {
                                        R.layout.view_holder_home_feed_dashboard_preg_expanded
                                    },
                                    dashboard,
                                    feedMetadata)
                    }
                    ids.add(view)
                }
            }
            HomeScreenModule.StoryModule -> {
                data.apply {
                    // takeIf yields null for a ConsentLoading value, and ?.let also skips a null
                    // stories value, so both give null from the module. Any other state is wrapped
                    // in ConsentStateItem.
                    stories.takeIf { it !is ConsentLoading }?.let {
                        ids.add(ConsentStateItem(it))
                    }
                }
            }
            HomeScreenModule.AgedOut -> {
                // Gated only by the flag; the row carries only its layout.
                if (!data.hasAgedOutModule) return null
                AppUtils5.addEntry(R.layout.view_holder_home_feed_aged_out_module, ids)
            }
            HomeScreenModule.AddPregnancy -> {
                if (!data.hasAreYouPregnantModule) return null
                AppUtils5.addEntry(R.layout.view_holder_home_feed_are_you_pregnant, ids)
            }
            HomeScreenModule.PromoModule -> {
                data.apply {
                    // Promo needs metadata for the content and user segment keys the item is
                    // given.
                    val feedMetadata = feedMetadata ?: return null
                    val promoModule = promoModule ?: return null

                    ids.add(PromoFeedItem(
                            promoModule,
                            feedMetadata.contentSegment.key,
                            feedMetadata.userSegment.key
                    ))
                }
            }
            HomeScreenModule.ReportBirth -> {
                // Besides the flag, feedMetadata must be present. Without it nothing is added, and
                // the empty list makes the method return null.
                if (!data.hasReportBirthModule) return null
                data.feedMetadata?.let { feedMetadata ->
                    ids.add(EmptyState2(
                            adContext = feedMetadata.adContext
                    ))
                }
            }
            HomeScreenModule.DailyInsights -> {
                // The elvis return leaves createModuleItems with null before any card is built.
                ids.add(DailyInsightsCard(data.dailyInsights ?: return null))
            }
            HomeScreenModule.DailyReads -> {
                data.apply {
                    val feedMetadata = feedMetadata ?: return null
                    val uiState = dailyReadsResource

                    // ConsentLoading hides the module. ConsentDisabledState and ApiError add a
                    // loading or error row only when isDailyReadsLoadingEnabled is true, otherwise
                    // the module returns null. An ApiSuccess with an empty dailyReads list also
                    // returns null.
                    when (uiState) {
                        is ConsentLoading -> return null
                        is ConsentDisabledState -> {
                            if (isDailyReadsLoadingEnabled) {
                                AppUtils5.addEntry(R.layout.view_holder_daily_reads_loading, ids)
                            }
                        }
                        is ApiSuccess<*> -> {
                            // The success payload is cast to DailyReadsFeed; any other payload
                            // type throws here.
                            val feed = uiState.data as DailyReadsFeed
                            if (feed.dailyReads.isNotEmpty()) {
                                // Uses the feed type fixed when the adapter was built; both
                                // variants receive the same arguments.
                                when (dailyReadsFeedType) {
                                    DailyReadsFeedType.List ->
                                        ids.add(DailyReadsListItem(
                                                feed,
                                                feedMetadata.contentSegment,
                                                isLoyaltyProgramEnabled,
                                                isLoyaltyProgramUserOptedIn))
                                    DailyReadsFeedType.Carousel ->
                                        ids.add(DailyReadsCarouselItem(
                                                feed,
                                                feedMetadata.contentSegment,
                                                isLoyaltyProgramEnabled,
                                                isLoyaltyProgramUserOptedIn))
                                }
                            }
                        }
                        is ApiError -> {
                            if (isDailyReadsLoadingEnabled) {
                                AppUtils5.addEntry(R.layout.view_holder_daily_reads_error, ids)
                            }
                        }
                    }
                }
            }
            HomeScreenModule.Community -> {
                data.apply {
                    // Community needs both metadata and communityModuleData; the elvis return
                    // drops the module before the item is built.
                    val meta = feedMetadata ?: return null
                    ids.add(CommunityModuleItem(
                            communityModuleData 
                                    ?: return null,
                            meta
                    ))
                }
            }
            HomeScreenModule.Checklist -> {
                data.apply {
                    // A null checklist returns null before any item is created.
                    ids.add(ChecklistModuleItem(
                            checklist ?: return null,
                            isLoyaltyProgramEnabled,
                            isLoyaltyProgramUserOptedIn
                    ))
                }
            }
            HomeScreenModule.AppCalendar -> {
                data.apply {
                    // Only the exact "visualization" variant can show symptom visualization; any
                    // other value always gives the calendar row.
                    if (remoteConfigs.symptomVisualizationVariant.value == "visualization"
                    ){
                        // Without symptom data this falls back to the calendar row, which, like
                        // the non-visualization branch, needs both appCalendarModuleData and
                        // feedMetadata. The symptom row needs neither.
                        if (symptomVisualizationModuleData == null){
                            ids.add(AppCalendarItem(
                                    appCalendarModuleData ?: return null,
                                    feedMetadata ?: return null,
                                    isLoyaltyProgramEnabled,
                                    isLoyaltyProgramUserOptedIn))
                        }else{
                            ids.add(SymptomVisualizationItem(
                                    symptomVisualizationModuleData,
                                    isLoyaltyProgramEnabled,
                                    isLoyaltyProgramUserOptedIn))
                        }
                    }
                    else
                        ids.add(
                                AppCalendarItem(
                                        appCalendarModuleData ?: return null,
                                        feedMetadata ?: return null,
                                        isLoyaltyProgramEnabled,
                                        isLoyaltyProgramUserOptedIn
                                )
                        )

                }
            }
            HomeScreenModule.RegistryBuilder -> {
                data.apply {
                    ids.add(RegistryBuilderModuleItem(
                            registryBuilderData
                                    ?: return null
                    ))
                }
            }
            HomeScreenModule.ProductsSlideshow -> {
                data.apply {
                    // Null products, or a value with zero slides, drop the module.
                    val recommendedProducts = recommendedProducts ?: return null

                    if (recommendedProducts.slides.isEmpty()) {
                        return null
                    }

                    // The row also carries the feed's pageViewId.
                    ids.add(RecommendedProductsItem(recommendedProducts, pageViewId))
                }
            }
            HomeScreenModule.Videos -> {
                data.apply {
                    // feedMetadata must be present even though the video row does not use it.
                    feedMetadata ?: return null
                    val videoData = videos ?: return null

                    // An empty videoCards list drops the module instead of showing an empty
                    // carousel.
                    if (videoData.videoCards.isEmpty()) {
                        return null
                    }

                    ids.add(VideoCarouselItem(
                            videoData,
                            CardComparator()
                    ))
                }
            }
            HomeScreenModule.Bumpie -> {
                data.apply {
                    // While hasBrainBreakModule is set, the bumpie state reaches the feed only
                    // through BrainBreakItem, so this standalone module returns null.
                    if (hasBrainBreakModule) return null
                    val b = bumpieState ?: return null
                    // Each of the four bumpie states maps to its own row class, built with the
                    // layout that registerFactories binds to that state's holder.
                    val view: Any = when (b) {
                        is WithPreviousBumpie -> BumpieCreateWithPreviousItem(
                                R.layout.view_holder_home_feed_bumpie_create_with_previously_taken_bumpie,
                                b,
                                isLoyaltyProgramEnabled,
                                isLoyaltyProgramUserOptedIn
                        )
                        is WithoutPreviousBumpie -> ListItem(
                                R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie,
                                b,
                                isLoyaltyProgramEnabled,
                                isLoyaltyProgramUserOptedIn
                        )
                        is WithPreviousBumpie2 -> BumpieState2(
                                R.layout.view_holder_home_feed_bumpie_image_with_previously_taken_bumpie,
                                b,
                                isLoyaltyProgramEnabled,
                                isLoyaltyProgramUserOptedIn)
                        is WithoutPreviousBumpie2 -> KeyedValue(
                                R.layout.view_holder_home_feed_bumpie_image_without_previously_taken_bumpie,
                                b,
                                isLoyaltyProgramEnabled,
                                isLoyaltyProgramUserOptedIn
                        )
                    }
                    ids.add(view)
                }
            }
            HomeScreenModule.Poll -> {
                data.apply {
                    // Poll needs metadata for the content and user segments, and a poll; the row
                    // also takes the poll's uiMode.
                    val segments = feedMetadata ?: return null
                    val poll = poll ?: return null

                    ids.add(PollModuleItem(
                            poll,
                            poll.uiMode,
                            segments.contentSegment,
                            segments.userSegment
                    ))
                }
            }
            HomeScreenModule.Tools -> {
                data.apply {
                    // Tools is dropped while brain break is on, or when there are no tools.
                    if (hasBrainBreakModule || tools.isEmpty()) return null

                    ids.add(CardsState(
                            layout = R.layout.view_holder_home_feed_tools_module,
                            cardsState = tools,
                            isLoyaltyProgramEnabled = isLoyaltyProgramEnabled,
                            isLoyaltyProgramUserOptedIn = isLoyaltyProgramUserOptedIn
                    ))
                }
            }
            HomeScreenModule.BrainBreak -> {
                data.apply {
                    // The brain break row needs the flag and at least one of bumpieState, tools or
                    // babbleGameState. Otherwise nothing is added and the module returns null.
                    if (hasBrainBreakModule && (bumpieState != null || tools.isNotEmpty() || babbleGameState != null)) {
                        ids.add(BrainBreakItem(data))
                    }
                }
            }
            HomeScreenModule.WeBelieveModule -> {
                data.apply {
                    // A null statement returns null before the item is built.
                    ids.add(WeBelieveItem(
                            weBelieveStatement ?: return null
                    ))
                }
            }
            HomeScreenModule.BottomNav -> {
                data.apply {
                    // Both navigation and bottomNavigation must be non-null; either missing drops
                    // the row.
                    ids.add(BottomNavigationItem(
                            stageItem = navigation ?: return null,
                            clickListener = bottomNavigation ?: return null
                    ))
                }
            }
            HomeScreenModule.Ad -> {
                data.apply {
                    val feedMetadata = feedMetadata ?: return null
                    val contentSegment = feedMetadata.contentSegment
                    val userSegment = feedMetadata.userSegment
                    // Example: with two ad requests, totalAdsLoaded 0 and 1 give rows and 2 gives
                    // null, which ends the section's ad slots in buildItems.
                    val ad = adRequests.getOrNull(totalAdsLoaded) ?: return null

                    // return when leaves the method directly, so the empty-list check at the end
                    // is not reached; each branch yields either a one-row list or null.
                    return when (ad) {

                        is Ad2 -> {
                            // Only placement "2" gets a viewed event; other placements pass null
                            // analytics.
                            val analyticsEvent = when (ad.placement) {
                                "2" -> listOf(
                                        AdItemPayload(
                                                "mrec_ad_cell_viewed",
                                                userSegment.analyticsName,
                                                userSegment.key,
                                                contentSegment.key
                                        )
                                )
                                else -> null
                            }
                            mutableListOf(
                                    createAdItem(
                                            R.layout.view_holder_home_feed_banner_ad,
                                            ad,
                                            analyticsEvent)
                            )
                        }


                        is ContentHeader -> {
                            // native1 to native3 map to their viewed-event names. Any other key
                            // still sends one payload, with an empty event name.
                            val analyticsEvent = when (ad.contentKey) {
                                "native1" -> "first_native_ad_cell_viewed"
                                "native2" -> "second_native_ad_cell_viewed"
                                "native3" -> "third_native_ad_cell_viewed"
                                else -> ""
                            }
                            mutableListOf(
                                    createAdItemWithDefaults(
                                            R.layout.view_holder_home_feed_native_ad,
                                            ad,
                                            analyticsEvents = listOf(
                                                    AdItemPayload(
                                                            analyticsEvent,
                                                            userSegment.analyticsName,
                                                            userSegment.key,
                                                            contentSegment.key
                                                    )
                                            )
                                    )
                            )
                        }

                        else -> {
                            // Logs the request and yields null. In the positioned-slot loop
                            // buildItems then stops placing ads for that section; in the trailing
                            // loop it tries again without counting.
                            Logger2.logError("HomeFeedAdapter", null) {
                                "Unsupported ad request type: $ad"
                            }
                            null
                        }
                    }

                }
            }
            HomeScreenModule.ContentCollection -> {
                data.apply {
                    // Same state handling as daily reads, except that the loading and error rows
                    // here are not gated by isDailyReadsLoadingEnabled.
                    when (contentCollection) {
                        is ConsentLoading -> {
                            return null
                        }
                        is ConsentDisabledState -> {
                            AppUtils5.addEntry(R.layout.view_holder_home_feed_content_collection_loading, ids)
                        }
                        is ApiSuccess<*> -> {
                            (contentCollection.data as ContentCollectionData).let {
                                // An empty selectedTopics list shows AllTopicsItem; one or more
                                // selected topics shows SelectedTopicsItem.
                                when {
                                    it.selectedTopics.isEmpty() -> ids.add(AllTopicsItem(it))
                                    else -> ids.add(SelectedTopicsItem(it))
                                }
                            }
                        }
                        is ApiError -> {
                            AppUtils5.addEntry(R.layout.view_holder_home_feed_content_collection_error, ids)
                        }
                    }
                }
            }
            // Modules without a feed item of their own
            else -> Unit
        }

        // Empty means no row was added, and null tells buildItems to skip the module.
        return if (ids.isNotEmpty()) ids else null
    }

    companion object {
        /**
         * The same layout that registerFactories binds to HomeFeedDashboardAgedOutVH, so
         * EmptyCardState dashboard rows are drawn by that holder.
         */
        private const val AGED_OUT_DASHBOARD = R.layout.view_holder_home_feed_dashboard_aged_out
    }
}
