package com.fenvetix.abtests

import com.fenvetix.abtests.entity.AdsUnsafeSegmentData
import java.text.SimpleDateFormat
import java.util.Locale
import com.fenvetix.abtests.entity.AfcStoriesRemoteFetchData
import com.fenvetix.abtests.entity.AfcDiscoverTabUiType
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.StageDetailFlexibleMessagesRemote
import com.fenvetix.abtests.entity.default
import com.fenvetix.abtests.entity.toApiString
import com.fenvetix.abtests.entity.BabyNamesAdData
import com.fenvetix.abtests.entity.CalendarPromotionConfig
import com.fenvetix.abtests.entity.CalendarPromotionConfigRemote
import com.fenvetix.abtests.entity.HomeFeedModulesConfig
import com.fenvetix.abtests.entity.HomeFeedModulesConfigRemote
import com.fenvetix.abtests.entity.HomeScreenModule
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.abtests.entity.LoyaltyCharmTypeConverter
import com.fenvetix.abtests.entity.LoyaltyOptInConfig
import com.fenvetix.abtests.entity.LoyaltyPointsHomeModuleConfig
import com.fenvetix.abtests.entity.NativeTour
import com.fenvetix.abtests.entity.RegFruitPageFeedConfig
import com.fenvetix.abtests.entity.LoyaltyOptInConfigRemote
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.abtests.entity.DailyReadsFeedConfig
import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.fenvetix.abtests.entity.StoryFeedConfig
import com.fenvetix.abtests.entity.StoryFeedType
import com.fenvetix.abtests.entity.WidgetPromotionData
import com.fenvetix.abtests.entity.createDefaultConfig
import com.fenvetix.abtests.entity.fromRemote

/**
 * The app's remote properties and A/B tests, each read once from [remoteConfig] under its key, with
 * the in-app default when the key has no usable value. Texts default to "" so that callers fall
 * back to their bundled strings; the registration button texts default to [defaults].
 */
class BcRemoteConfig(
    private val defaults: RemoteConfigDefaults,
    private val remoteConfig: RemoteConfig
) : RemoteConfig by remoteConfig {

    // Registration and welcome

    private val pregnancyContinueText by remoteConfig.property("registration_submit_cta_pregnancy", defaults.registrationSubmitCtaPregnancy())
    private val babyContinueText by remoteConfig.property("registration_submit_cta_baby", defaults.registrationSubmitCtaBaby())
    private val ttcContinueText by remoteConfig.property("registration_submit_cta_ttc", defaults.registrationSubmitCtaTTC())
    private val welcomeButtonTextValue by remoteConfig.property("welcome_button_text", "")
    private val welcomeFooterValue by remoteConfig.property("welcome_footer", "")
    /** The welcome screen's sub-header message; empty means the bundled welcome_screen_message. */
    val welcomeScreenMessage by remoteConfig.property("welcome_screen_message", "")
    private val ttcEnabled by remoteConfig.property("ttc_enabled", true)
    /** The registration date picker's default week, read through [Lazy.value] by the welcome date picker. */
    @JvmField
    val currentWeek = remoteConfig.property("reg_default_week", 4)
    val regDefaultWeek by currentWeek

    fun pregnancyContinueText(): String = pregnancyContinueText
    fun babyContinueText(): String = babyContinueText
    fun ttcContinueText(): String = ttcContinueText
    fun getWelcomeButtonText(): String = welcomeButtonTextValue
    fun getWelcomeFooter(): String = welcomeFooterValue
    fun isTtcEnabled(): Boolean = ttcEnabled
    val pregWelcomeText by remoteConfig.property("preg_welcome_text", "")
    val babyWelcomeText by remoteConfig.property("baby_welcome_text", "")
    val ttcWelcomeText by remoteConfig.property("ttc_welcome_text", "")
    val isCommunityPromoEnabled by remoteConfig.property("community_promo_enabled", false)
    /** How articles open: "webview" opens them in the web view, anything else natively (NativeArticleFragment.openArticle). */
    val articleWebViewMode = remoteConfig.property("article_webview_mode", "")

    // Consent

    private val consentDisplayMode by remoteConfig.property("consent_display_mode", "")
    private val consentHeadingText by remoteConfig.property("consent_heading_text", "")
    private val acceptAllEnabled by remoteConfig.property("consent_accept_all_enabled", false)
    private val precheckingEnabled by remoteConfig.property("consent_prechecking_enabled", false)
    private val signupConsentRedesignEnabled by remoteConfig.property("signup_consent_redesign_enabled", false)

    fun consentDisplayMode(): String = consentDisplayMode
    fun consentHeadingText(): String = consentHeadingText
    fun isAcceptAllEnabled(): Boolean = acceptAllEnabled
    fun isPrecheckingEnabled(): Boolean = precheckingEnabled
    fun isSignupConsentRedesignEnabled(): Boolean = signupConsentRedesignEnabled
    private val checkboxOptionEnabled by remoteConfig.property("consent_checkbox_option_enabled", false)
    fun isCheckboxOptionEnabled(): Boolean = checkboxOptionEnabled

    // Co-registration

    private val coRegAddPregValue by remoteConfig.property("coreg_add_pregnancy", false)
    private val coRegTextValue by remoteConfig.property("coreg_text", "")
    private val coRegCohortFlagValue by remoteConfig.property("coreg_cohort_flag", false)

    fun getCoRegAddPreg(): Boolean = coRegAddPregValue
    fun getCoRegText(): String = coRegTextValue
    fun getCoRegCohortFlag(): Boolean = coRegCohortFlagValue

    // Lead generation: physical address and offers

    val addressAutocompleteEnabled by remoteConfig.property("address_autocomplete_enabled", false)
    private val addressAttributionText by remoteConfig.property("address_attribution_text", "")
    private val addressErrorText by remoteConfig.property("address_error_text", "")
    private val addressContentDescription by remoteConfig.property("address_content_description", "")
    private val addressTitleText by remoteConfig.property("address_title_text", "")
    private val addressButtonText by remoteConfig.property("address_button_text", "")
    private val addressLocationKey by remoteConfig.property("address_location_key", "")
    private val addressFilteringDelay by remoteConfig.property("address_filtering_delay", 300L)
    private val addressCaptureTitleValue by remoteConfig.property("address_capture_title", "")
    private val addressCaptureMessageValue by remoteConfig.property("address_capture_message", "")
    private val addressCaptureDisclaimerValue by remoteConfig.property("address_capture_disclaimer", "")
    private val addressCaptureButtonTextValue by remoteConfig.property("address_capture_button_text", "")

    fun attributionText(): String = addressAttributionText
    fun errorText(): String = addressErrorText
    fun contentDescription(): String = addressContentDescription
    fun titleText(): String = addressTitleText
    fun buttonText(): String = addressButtonText
    fun locationKey(): String = addressLocationKey
    fun filteringDelay(): Long = addressFilteringDelay
    fun getAddressCaptureTitle(): String = addressCaptureTitleValue
    fun getAddressCaptureMessage(): String = addressCaptureMessageValue
    fun getAddressCaptureDisclaimer(): String = addressCaptureDisclaimerValue
    fun getAddressCaptureButtonText(): String = addressCaptureButtonTextValue

    private val leadgenCta by variant("leadgen_cta")
    private val leadgenImage by variant("leadgen_image")
    private val leadgenTitle by variant("leadgen_title")
    private val leadgenOffersImageVariant by variant("leadgen_offers_image")
    private val leadgenOffersDescriptionVariant by variant("leadgen_offers_description")
    private val leadgenOffersFooterVariant by variant("leadgen_offers_footer")

    fun leadgenCta(): RemoteConfigVariant<String?> = leadgenCta
    fun leadgenImage(): RemoteConfigVariant<String?> = leadgenImage
    fun leadgenTitle(): RemoteConfigVariant<String?> = leadgenTitle
    fun leadgenOffersImageVariant(): RemoteConfigVariant<String?> = leadgenOffersImageVariant
    fun leadgenOffersDescriptionVariant(): RemoteConfigVariant<String?> = leadgenOffersDescriptionVariant
    fun leadgenOffersFooterVariant(): RemoteConfigVariant<String?> = leadgenOffersFooterVariant

    // Home feed

    private val homeFeedModules by remoteConfig.property(
        "home_feed_modules", HomeFeedModulesConfigRemote(groups = null), converter<HomeFeedModulesConfigRemote>()
    )

    /**
     * The modules of every group in order; names that match no module are skipped, and a config
     * with no module at all gives the built-in layout.
     */
    val homeScreenModules: List<HomeScreenModule> by lazy {
        homeFeedModules.groups.orEmpty()
            .flatMap { it.modules.orEmpty() }
            .mapNotNull { name -> HomeScreenModule.values().firstOrNull { it.name == name } }
            .ifEmpty { HomeFeedModulesConfig.createDefaultConfig().sections.flatMap { it.modules } }
    }

    /**
     * The home feed laid out in sections (one per remote group, names that match no module skipped);
     * a config with no module at all gives the built-in layout.
     */
    val homeFeedModulesConfig: Lazy<HomeFeedModulesConfig> = lazy {
        val sections = homeFeedModules.groups.orEmpty()
            .map { group -> group.modules.orEmpty().mapNotNull { name -> HomeScreenModule.values().firstOrNull { it.name == name } } }
            .filter { it.isNotEmpty() }
            .map { HomeFeedModulesConfig.Section(it) }
        if (sections.isEmpty()) HomeFeedModulesConfig.createDefaultConfig()
        else HomeFeedModulesConfig(homeFeedModules.optionalTrimester1NativeAd1Shift ?: false, sections)
    }

    val hasPromoModule by remoteConfig.property("has_promo_module", false)
    /** The home screen's floating action button and the baby image on the stage card, read through [Lazy.value]. */
    val fabEnabled = remoteConfig.property("fab_enabled", false)
    val babyImageEnabled = remoteConfig.property("baby_image_enabled", false)
    /** Whether the settings screen shows the delete-account row, read through [Lazy.value]. */
    val deleteAccountEnabled = remoteConfig.property("delete_account_enabled", false)
    /** The store link that the More tab's share row puts in its message. */
    val shareAppLink = remoteConfig.property("share_app_link", "")
    /**
     * The symptom visualization test: "visualization" shows the symptom visualization (home feed
     * module, home section, calendar tracker) in place of the calendar. The home screen and the
     * calendar tracker read the same variant as homeVariant and calendarVariant.
     */
    val symptomVisualizationVariant: Lazy<String> =
        remoteConfig.abTest("symptom_visualization", "control", listOf("control", "visualization"))
    val homeVariant: Lazy<String> get() = symptomVisualizationVariant
    val calendarVariant: Lazy<String> get() = symptomVisualizationVariant
    /** The loyalty points module's enrolled/unenrolled copy; absent parts take the module's defaults. */
    val loyaltyPointsHomeModuleConfig = remoteConfig.property(
        "loyalty_points_home_module", LoyaltyPointsHomeModuleConfig(null, null), converter<LoyaltyPointsHomeModuleConfig>()
    )
    /** The loyalty session streak challenge; an unparsable or incomplete value reads as the disabled DEFAULT. */
    val loyaltySessionStreakConfig: Lazy<com.fenvetix.abtests.entity.LoyaltySessionStreakConfig> = remoteConfig.property(
        "loyalty_session_streak", com.fenvetix.abtests.entity.LoyaltySessionStreakConfig.DEFAULT,
        object : Converter<com.fenvetix.abtests.entity.LoyaltySessionStreakConfig> {
            override fun convert(json: String) = com.fenvetix.abtests.entity.LoyaltySessionStreakConfig.JsonConverter.convertRemote(json)
        }
    )
    val promoModules by remoteConfig.property("promo_modules", emptyList<PromoModule>(), converter<List<PromoModule>>())
    val hasThreeHomeScreenNativeAds by remoteConfig.property("home_screen_three_native_ads", false)
    val isBannerNativeDesignAdsEnabled by remoteConfig.property("banner_native_design_ads_enabled", false)
    val isMarbleExperienceEnabled by remoteConfig.property("marble_experience_enabled", false)
    val isDailyReadsIterationsTeaser by remoteConfig.property("daily_reads_iterations_teaser", false)
    val isDailyReadsArrowEnabled by remoteConfig.property("daily_reads_arrow_enabled", false)
    /** The app calendar's free-form entry card (with its resource flag), read through [Lazy.value] by the add-symptoms screen. */
    val freeForm = remoteConfig.property("app_calendar_freeform_entry", false)
    val isToolTipEnabled by remoteConfig.property("tooltip_enabled", false)
    /** Read through [Lazy.value] by the main screen's prompts. */
    val isAppRaterEnabled = remoteConfig.property("app_rater_enabled", true)

    /** The home tab interstitial: whether it shows, and how many hours and sessions apart. */
    val isTabInterstitialEnabled = remoteConfig.property("tab_interstitial_enabled", false)
    val tabInterstitialHoursInterval = remoteConfig.property("tab_interstitial_hours_interval", 0L)
    val tabInterstitialMinSessions = remoteConfig.property("tab_interstitial_min_sessions", 0L)
    /** The products module's name (products_text), read through [Lazy.value] by the calendar feed's products slideshow. */
    val productsConfig = remoteConfig.property("products_text", "")
    val productsText by productsConfig
    /** The products carousel's card label and native ad position, as the recommended products section reads them. */
    @JvmField
    val itemLabel = remoteConfig.property("products_see_now_text", "")
    val productsSeeNowText by itemLabel
    val productsAddToAmazonRegistryText by remoteConfig.property("products_add_to_amazon_registry_text", "")
    @JvmField
    val adPosition = remoteConfig.property("product_carousel_native_ad_position", -1)
    val productCarouselNativeAdPosition by adPosition

    private val specificGreetingDateValue by remoteConfig.property("specific_greeting_date", "")
    private val specificGreetingTextValue by remoteConfig.property("specific_greeting_text", "")

    private val stageDetailFlexibleMessagesRemote by remoteConfig.property(
        "stage_detail_flexible_messages", StageDetailFlexibleMessagesRemote.default, converter<StageDetailFlexibleMessagesRemote>()
    )

    /**
     * The stage screens' flexible messages (highlights, your baby, your body, baby size): the enabled
     * remote messages whose type and position name a known one, in remote order.
     */
    fun stageDetailFlexibleMessages(): StageDetailFlexibleMessages = StageDetailFlexibleMessages(
        stageDetailFlexibleMessagesRemote.messages.orEmpty().mapNotNull { message ->
            if (message.enabled == false) return@mapNotNull null
            val type = StageDetailFlexibleMessages.Type.values().firstOrNull { it.name.equals(message.type, true) }
                ?: return@mapNotNull null
            val position = StageDetailFlexibleMessages.Position.values().firstOrNull { it.name.equals(message.position, true) }
                ?: return@mapNotNull null
            StageDetailFlexibleMessages.Message(
                type, message.image, message.title, message.description, message.ctaUrl.orEmpty(), position, message.weeks
            )
        }
    )

    private val afcDiscoverTabUiType by remoteConfig.property("afc_discover_tab_ui_type", "")

    /** How the stories discover tab lays out its stories ("grid" or "carousel"); anything else reads as grid. */
    fun getUiType(): AfcDiscoverTabUiType =
        AfcDiscoverTabUiType.values().firstOrNull { it.toApiString() == afcDiscoverTabUiType } ?: AfcDiscoverTabUiType.Grid

    fun getSpecificGreetingDate(): String = specificGreetingDateValue
    fun getSpecificGreetingText(): String = specificGreetingTextValue

    // Stories

    private val storyFeedConfig by remoteConfig.property(
        "story_feed_config", StoryFeedConfig(StoryFeedConfig.FEED_TYPE_USER_SESSION_BASED), converter<StoryFeedConfig>()
    )
    private val homeFeedStoriesFetchData by remoteConfig.property(
        "home_feed_stories_fetch_data", AfcStoriesRemoteFetchData(), converter<AfcStoriesRemoteFetchData>()
    )
    private val discoverStoriesFetchData by remoteConfig.property(
        "discover_stories_fetch_data", AfcStoriesRemoteFetchData(), converter<AfcStoriesRemoteFetchData>()
    )
    private val storiesDiscoverCarouselTrending by remoteConfig.property("stories_discover_carousel_trending", "")

    /** Any feed type other than the scheduled one reads as the user-session feed. */
    fun storyFeedType(): StoryFeedType =
        if (storyFeedConfig.feedType == StoryFeedConfig.FEED_TYPE_SCHEDULED) StoryFeedType.Scheduled
        else StoryFeedType.UserSessionBased

    fun homeFeedStoriesFetchData(): AfcStoriesRemoteFetchData = homeFeedStoriesFetchData
    fun discoverStoriesFetchData(): AfcStoriesRemoteFetchData = discoverStoriesFetchData
    fun storiesDiscoverCarouselTrending(): String = storiesDiscoverCarouselTrending

    // Tools, community, video, loyalty

    private val registryBuilderEnabled by remoteConfig.property("registry_builder_enabled", false)
    /** The home feed registry builder module's states (JSON, as RegistryBuilderModule); none when unset. */
    val registryBuilderModule by remoteConfig.property(
        "registry_builder_module", com.fenvetix.abtests.entity.RegistryBuilderModule(null, null, null),
        converter<com.fenvetix.abtests.entity.RegistryBuilderModule>()
    )
    /** The tools splitter contents (JSON) as the splitter's ad loader reads them. */
    val babyNamesConfig = remoteConfig.property("tools_splitter_baby_names", "")
    val birthPreferencesConfig = remoteConfig.property("tools_splitter_birth_preferences", "")
    private val toolsSplitterBabyNames by babyNamesConfig
    private val toolsSplitterBirthPreferences by birthPreferencesConfig
    private val loyaltyFaqJson by remoteConfig.property("loyalty_faq", "")
    private val loyaltyRewardActionsValue by remoteConfig.property("loyalty_reward_actions", "")

    fun isRegistryBuilderEnabled(): Boolean = registryBuilderEnabled

    /** The baby names tool splitter content (JSON); "" when unset. */
    fun Q0(): String = toolsSplitterBabyNames

    /** The birth preferences tool splitter content (JSON); "" when unset. */
    fun R0(): String = toolsSplitterBirthPreferences

    /** The loyalty charm variant name (see LoyaltyCharmType); "" reads as Control. */
    val loyaltyCharmRefresh by remoteConfig.property("loyalty_charm_refresh", "")
    /** The same variant as the charm view's type. */
    val loyaltyCharmFlag: Lazy<LoyaltyCharmType> = lazy { LoyaltyCharmTypeConverter().fromValue(loyaltyCharmRefresh) }
    /** The charm's text; blank means the default copy. */
    val charmText = remoteConfig.property("loyalty_charm_text", "")
    fun loyaltyFaqJson(): String = loyaltyFaqJson
    /** The loyalty opt-in screen for a registered user and for a standalone one, built from their remote JSON. */
    val registeredOptInConfig: Lazy<LoyaltyOptInConfig> = lazy {
        LoyaltyOptInConfig.fromRemote(remoteConfig.property("loyalty_opt_in_registered", LoyaltyOptInConfigRemote(), converter<LoyaltyOptInConfigRemote>()).value)
    }
    val standaloneOptInConfig: Lazy<LoyaltyOptInConfig> = lazy {
        LoyaltyOptInConfig.fromRemote(remoteConfig.property("loyalty_opt_in_standalone", LoyaltyOptInConfigRemote(), converter<LoyaltyOptInConfigRemote>()).value)
    }
    fun getLoyaltyRewardActions(): String = loyaltyRewardActionsValue

    val isCommunityBannerAdEnabled by remoteConfig.property("community_banner_ad_enabled", false)
    /** Terms whose posts the community feed leaves out; none unless the remote config names some. */
    @JvmField
    val blockedTerms = remoteConfig.property("community_blocked_terms", emptyList<String>(), converter<List<String>>())
    /** Whether the baby names list's second ad slot is a fluid ad rather than a native one. */
    val fluidAdsEnabled = remoteConfig.property("fluid_ads_enabled", false)
    val isVideoModeNative by remoteConfig.property("video_mode_native", false)
    val hotspotsEnabled by remoteConfig.property("stage_details_hotspots_enabled", false)
    val babyNamesAdData by remoteConfig.property("baby_names_ad_data", BabyNamesAdData(), converter<BabyNamesAdData>())
    val widgetPromotion by remoteConfig.property("widget_promotion", WidgetPromotionData(), converter<WidgetPromotionData>())
    private val calendarPromotionsRemote = remoteConfig.property("app_calendar_promotions", emptyList<CalendarPromotionConfigRemote>(), converter<List<CalendarPromotionConfigRemote>>())
    /**
     * The app calendar's promotions, read through [Lazy.value] by PromotionDateCalculator: each remote
     * entry as RemoteConfigSupplier's kind 4 converts it (info null when a required field or date is
     * missing; a blank target list null).
     */
    @JvmField
    val promotionsFlow: Lazy<List<CalendarPromotionConfig>> = lazy {
        val isoMillis = { date: String? -> date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).parse(it)?.time }.getOrNull() } }
        calendarPromotionsRemote.value.map {
            val info = it.eventInfo?.let { i ->
                CalendarPromotionConfig.Info(
                    i.title ?: return@let null, i.description ?: return@let null, i.imageUrl, i.url ?: return@let null,
                    i.ctaCopy ?: return@let null, i.hasAdvertisement ?: false, i.hasAffiliate ?: false,
                    isoMillis(i.eventStartDate) ?: return@let null, isoMillis(i.eventEndDate) ?: return@let null,
                )
            }
            val detail = it.promotionDetail?.let { d ->
                CalendarPromotionConfig.PromotionDetail(
                    d.targetStages?.takeIf { s -> s.isNotBlank() }?.split(",")?.map { t -> t.trim() },
                    isoMillis(d.promotionStartDate), isoMillis(d.promotionEndDate),
                )
            }
            CalendarPromotionConfig(info, detail)
        }
    }
    /** The ad segments that ads leave out (p2), read through [Lazy.value] by the ad targeting. */
    val adsUnsafeSegments = remoteConfig.property("ads_unsafe_segments", AdsUnsafeSegmentData(), converter<AdsUnsafeSegmentData>())
    /** The en_US pregnancy sign-up's native tour variant, read through [Lazy.value] by the sign-up header. */
    val nativeTourVariant = remoteConfig.property("native_tour", RemoteConfigVariant<NativeTour?>(null, null), converter<RemoteConfigVariant<NativeTour?>>())
    /** The sign-up's fruit page variant (its [RegFruitPageFeedConfig]), read through [Lazy.value] by the sign-up header. */
    val regFruitPageVariant = remoteConfig.property("reg_fruit_page", RemoteConfigVariant<RegFruitPageFeedConfig?>(null, null), converter<RemoteConfigVariant<RegFruitPageFeedConfig?>>())

    /**
     * The home feed's daily reads variant: how many curated and recommended reads the module shows
     * ([DailyReadsFeedConfig]; without one, its default sizes), read through [Lazy.value] by the
     * daily reads section.
     */
    val dailyReadsVariant = remoteConfig.property("daily_reads_feed", RemoteConfigVariant<DailyReadsFeedConfig?>(null, null), converter<RemoteConfigVariant<DailyReadsFeedConfig?>>())

    private fun variant(key: String) =
        remoteConfig.property(key, RemoteConfigVariant<String?>(null, null), converter<RemoteConfigVariant<String?>>())
}
