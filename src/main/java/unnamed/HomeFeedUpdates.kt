package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import com.fenvetix.abtests.entity.PromoModule

/*
 * The home feed's updates that carry one module of HomeFeedData each, beside the ones that stand in
 * files of their own (NavigationUpdate, SalutationUpdate, DailyReadsFeedUpdate, StoriesUpdate ...).
 * The home view model's sections emit them and HomeFeedStateReducer folds each into the state; like
 * the others, they print no field values.
 */

/** The dashboard module (the child's size, days to go ...). */
data class DashboardUpdate(val dashboard: Dashboard?) : ContentUpdate {
    override fun toString(): String = "DashboardUpdate()"
}

/** The greeting at the top of the feed. */
data class GreetingUpdate(val greeting: GreetingOldData?) : ContentUpdate {
    override fun toString(): String = "GreetingUpdate()"
}

/** The promotion that the remote config runs for the child's stage today, if any. */
data class PromoModuleUpdate(val promoModule: PromoModule?) : ContentUpdate {
    override fun toString(): String = "PromoModuleUpdate()"
}

data class DailyInsightsUpdate(val dailyInsights: DailyInsightData?) : ContentUpdate {
    override fun toString(): String = "DailyInsightsUpdate()"
}

data class RegistryBuilderDataUpdate(val data: RegistryBuilderData?) : ContentUpdate {
    override fun toString(): String = "RegistryBuilderDataUpdate()"
}

data class CommunityModuleDataUpdate(val data: CommunityModuleData?) : ContentUpdate {
    override fun toString(): String = "CommunityModuleDataUpdate()"
}

data class AppCalendarModuleDataUpdate(val data: CalendarItems?) : ContentUpdate {
    override fun toString(): String = "AppCalendarModuleDataUpdate()"
}

data class SymptomVisualizationModuleDataUpdate(val data: SymptomVisualizationModuleData?) : ContentUpdate {
    override fun toString(): String = "SymptomVisualizationModuleDataUpdate()"
}

data class BumpieStateUpdate(val state: WeekBumpieState?) : ContentUpdate {
    override fun toString(): String = "BumpieStateUpdate()"
}

data class PollUpdate(val poll: PollData2?) : ContentUpdate {
    override fun toString(): String = "PollUpdate()"
}

/** Unread notifications, for the toolbar's bell. */
data class NotificationsCountUpdate(val count: Int) : ContentUpdate {
    override fun toString(): String = "NotificationsCountUpdate()"
}

/** Unread inbox messages, for the toolbar's inbox item. */
data class InboxCountUpdate(val count: Int) : ContentUpdate {
    override fun toString(): String = "InboxCountUpdate()"
}

data class ChecklistUpdate(val checklist: Checklist?) : ContentUpdate {
    override fun toString(): String = "ChecklistUpdate()"
}

/** A new page view of the feed: the id its impressions and taps are tracked under. */
data class PageViewIdUpdate(val pageViewId: String?) : ContentUpdate {
    override fun toString(): String = "PageViewIdUpdate()"
}

/** The actions the tracker button's menu offers for the child's stage. */
data class FabActionsUpdate(val actions: List<FabAction>?) : ContentUpdate {
    override fun toString(): String = "FabActionsUpdate()"
}
