/*
 * Collects in one immutable value everything the home feed renders. Nullable fields hold modules
 * that may be absent. Boolean flags say whether simpler modules appear. The ViewState fields carry
 * sections such as daily reads, stories and loyalty profile with their own loading state. Counts
 * for notifications and inbox travel alongside the modules.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData

/**
 * As a data class it gets equality and copy, so an updated feed compares unequal only when some
 * field changed. The empty companion object exists so functions can be declared on it.
 */
data class HomeFeedData(
    val feedMetadata: FeedMetadata?,
    val navigation: Navigation?,
    val salutation: Salutation?,
    val dashboard: Dashboard?,
    val greeting: GreetingOldData?,
    val hasAgedOutModule: Boolean,
    val hasAreYouPregnantModule: Boolean,
    val promoModule: PromoModule?,
    val hasReportBirthModule: Boolean,
    val dailyInsights: DailyInsightData?,
    val dailyReadsResource: ViewState,
    val registryBuilderData: RegistryBuilderData?,
    val communityModuleData: CommunityModuleData?,
    val appCalendarModuleData: CalendarItems?,
    val symptomVisualizationModuleData: SymptomVisualizationModuleData?,
    val recommendedProducts: RecommendedProductsData?,
    val videos: VideoData?,
    val bumpieState: WeekBumpieState?,
    val poll: PollData2?,
    val tools: List<com.fenvetix.pregbaby.ui.nav.calendar.model.Card>,
    val hasBrainBreakModule: Boolean,
    val babbleGameState: BabbleGameState?,
    val adRequests: List<AdItem>,
    val weBelieveStatement: WeBelieveStatement?,
    val bottomNavigation: BottomNavigation?,
    val notificationsCount: Int,
    val inboxCount: Int,
    val checklist: Checklist?,
    val stories: ViewState,
    val contentCollection: ViewState,
    val loyaltyProgramUserProfile: ViewState,
    val isLoyaltyProgramEnabled: Boolean,
    val isLoyaltyProgramUserOptedIn: Boolean,
    val hasLoyaltyPointsCounterModule: Boolean,
    val sessionStreakChallenge: LoyaltyChallengeStreakModel,
    val pageViewId: String?,
    val fabActions: List<FabAction>?,
) {
    /** copyWith is called on this companion. */
    companion object
}
