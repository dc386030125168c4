package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData

/** The home feed's state: the data every home feed module is built from (HomeFeedData). */
typealias HomeFeedState = HomeFeedData

/**
 * A copy of state in which the fields whose bit is clear in the masks take the given values, and
 * the others keep state's values. Bit i of mask1 stands for the (i+1)-th field (feedMetadata is
 * bit 0) and bit i of mask2 for the (33+i)-th; so a reducer passes only the fields an action
 * changes, with placeholders (null, false, 0) for the rest.
 */
fun HomeFeedData.Companion.copyWith(
    state: HomeFeedData,
    feedMetadata: FeedMetadata?,
    navigation: Navigation?,
    salutation: Salutation?,
    dashboard: Dashboard?,
    greeting: GreetingOldData?,
    hasAgedOutModule: Boolean,
    hasAreYouPregnantModule: Boolean,
    promoModule: PromoModule?,
    hasReportBirthModule: Boolean,
    dailyInsights: DailyInsightData?,
    dailyReadsResource: ViewState?,
    registryBuilderData: RegistryBuilderData?,
    communityModuleData: CommunityModuleData?,
    appCalendarModuleData: CalendarItems?,
    symptomVisualizationModuleData: SymptomVisualizationModuleData?,
    recommendedProducts: RecommendedProductsData?,
    videos: VideoData?,
    bumpieState: WeekBumpieState?,
    poll: PollData2?,
    tools: List<com.fenvetix.pregbaby.ui.nav.calendar.model.Card>?,
    hasBrainBreakModule: Boolean,
    babbleGameState: BabbleGameState?,
    adRequests: List<AdItem>?,
    weBelieveStatement: WeBelieveStatement?,
    bottomNavigation: BottomNavigation?,
    notificationsCount: Int,
    inboxCount: Int,
    checklist: Checklist?,
    stories: ViewState?,
    contentCollection: ViewState?,
    loyaltyProgramUserProfile: ViewState?,
    isLoyaltyProgramEnabled: Boolean,
    isLoyaltyProgramUserOptedIn: Boolean,
    hasLoyaltyPointsCounterModule: Boolean,
    sessionStreakChallenge: LoyaltyChallengeStreakModel?,
    pageViewId: String?,
    fabActions: List<FabAction>?,
    mask1: Int,
    mask2: Int,
): HomeFeedData = state.copy(
    feedMetadata = if ((mask1 and (1 shl 0)) != 0) state.feedMetadata else feedMetadata,
    navigation = if ((mask1 and (1 shl 1)) != 0) state.navigation else navigation,
    salutation = if ((mask1 and (1 shl 2)) != 0) state.salutation else salutation,
    dashboard = if ((mask1 and (1 shl 3)) != 0) state.dashboard else dashboard,
    greeting = if ((mask1 and (1 shl 4)) != 0) state.greeting else greeting,
    hasAgedOutModule = if ((mask1 and (1 shl 5)) != 0) state.hasAgedOutModule else hasAgedOutModule,
    hasAreYouPregnantModule = if ((mask1 and (1 shl 6)) != 0) state.hasAreYouPregnantModule else hasAreYouPregnantModule,
    promoModule = if ((mask1 and (1 shl 7)) != 0) state.promoModule else promoModule,
    hasReportBirthModule = if ((mask1 and (1 shl 8)) != 0) state.hasReportBirthModule else hasReportBirthModule,
    dailyInsights = if ((mask1 and (1 shl 9)) != 0) state.dailyInsights else dailyInsights,
    dailyReadsResource = if ((mask1 and (1 shl 10)) != 0) state.dailyReadsResource else dailyReadsResource!!,
    registryBuilderData = if ((mask1 and (1 shl 11)) != 0) state.registryBuilderData else registryBuilderData,
    communityModuleData = if ((mask1 and (1 shl 12)) != 0) state.communityModuleData else communityModuleData,
    appCalendarModuleData = if ((mask1 and (1 shl 13)) != 0) state.appCalendarModuleData else appCalendarModuleData,
    symptomVisualizationModuleData = if ((mask1 and (1 shl 14)) != 0) state.symptomVisualizationModuleData else symptomVisualizationModuleData,
    recommendedProducts = if ((mask1 and (1 shl 15)) != 0) state.recommendedProducts else recommendedProducts,
    videos = if ((mask1 and (1 shl 16)) != 0) state.videos else videos,
    bumpieState = if ((mask1 and (1 shl 17)) != 0) state.bumpieState else bumpieState,
    poll = if ((mask1 and (1 shl 18)) != 0) state.poll else poll,
    tools = if ((mask1 and (1 shl 19)) != 0) state.tools else tools!!,
    hasBrainBreakModule = if ((mask1 and (1 shl 20)) != 0) state.hasBrainBreakModule else hasBrainBreakModule,
    babbleGameState = if ((mask1 and (1 shl 21)) != 0) state.babbleGameState else babbleGameState,
    adRequests = if ((mask1 and (1 shl 22)) != 0) state.adRequests else adRequests!!,
    weBelieveStatement = if ((mask1 and (1 shl 23)) != 0) state.weBelieveStatement else weBelieveStatement,
    bottomNavigation = if ((mask1 and (1 shl 24)) != 0) state.bottomNavigation else bottomNavigation,
    notificationsCount = if ((mask1 and (1 shl 25)) != 0) state.notificationsCount else notificationsCount,
    inboxCount = if ((mask1 and (1 shl 26)) != 0) state.inboxCount else inboxCount,
    checklist = if ((mask1 and (1 shl 27)) != 0) state.checklist else checklist,
    stories = if ((mask1 and (1 shl 28)) != 0) state.stories else stories!!,
    contentCollection = if ((mask1 and (1 shl 29)) != 0) state.contentCollection else contentCollection!!,
    loyaltyProgramUserProfile = if ((mask1 and (1 shl 30)) != 0) state.loyaltyProgramUserProfile else loyaltyProgramUserProfile!!,
    isLoyaltyProgramEnabled = if ((mask1 and (1 shl 31)) != 0) state.isLoyaltyProgramEnabled else isLoyaltyProgramEnabled,
    isLoyaltyProgramUserOptedIn = if ((mask2 and (1 shl 0)) != 0) state.isLoyaltyProgramUserOptedIn else isLoyaltyProgramUserOptedIn,
    hasLoyaltyPointsCounterModule = if ((mask2 and (1 shl 1)) != 0) state.hasLoyaltyPointsCounterModule else hasLoyaltyPointsCounterModule,
    sessionStreakChallenge = if ((mask2 and (1 shl 2)) != 0) state.sessionStreakChallenge else sessionStreakChallenge!!,
    pageViewId = if ((mask2 and (1 shl 3)) != 0) state.pageViewId else pageViewId,
    fabActions = if ((mask2 and (1 shl 4)) != 0) state.fabActions else fabActions,
)
