package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.pregnancytracker.R

/*
 * Rows of the home feed that HomeFeedAdapter builds and that no other file declares. Each holds the
 * fields the adapter passes and its view holder binds; its layout is its view type.
 */

/**
 * The loyalty points counter above the greeting (LoyaltyPointsCardViewHolder): whether the member
 * joined the program, the loyalty profile's load state, the joined and not-joined labels from the
 * remote config, and the session streak challenge.
 */
class LoyaltyPointsCard(
    @JvmField val isOptedIn: Boolean,
    @JvmField val pointsState: ViewState,
    @JvmField val optInLabel: String,
    @JvmField val optOutLabel: String,
    @JvmField val streak: LoyaltyChallengeStreakModel,
) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_loyalty_points

    override fun isSameContent(other: ListItem5): Boolean =
        other is LoyaltyPointsCard && isOptedIn == other.isOptedIn && pointsState == other.pointsState &&
            optInLabel == other.optInLabel && optOutLabel == other.optOutLabel && streak == other.streak
}

/** The suggested stories module (StoryCarouselVH): the stories' load state, shown once not loading. */
class ConsentStateItem(@JvmField val state: ViewState) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_story_carousel

    override fun isSameContent(other: ListItem5): Boolean = other is ConsentStateItem && state == other.state
}

/** The report birth module (after the due date): the feed page's ad context. */
class EmptyState2(@JvmField val adContext: Any?) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_report_birth

    override fun isSameContent(other: ListItem5): Boolean = other is EmptyState2 && adContext == other.adContext
}

/** The checklist module: the stage's checklist and the two loyalty flags (program on, member opted in). */
class ChecklistModuleItem(
    @JvmField val checklist: Checklist,
    @JvmField val isLoyaltyProgramEnabled: Boolean,
    @JvmField val isOptedIn: Boolean,
) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_checklist_module

    override fun isSameContent(other: ListItem5): Boolean =
        other is ChecklistModuleItem && checklist == other.checklist &&
            isLoyaltyProgramEnabled == other.isLoyaltyProgramEnabled && isOptedIn == other.isOptedIn
}

/** The app calendar module: today's calendar entries, the feed page and the two loyalty flags. */
class AppCalendarItem(
    @JvmField val calendar: CalendarItems,
    @JvmField val feedMetadata: FeedMetadata,
    @JvmField val isLoyaltyProgramEnabled: Boolean,
    @JvmField val isOptedIn: Boolean,
) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_app_calendar

    override fun isSameContent(other: ListItem5): Boolean =
        other is AppCalendarItem && calendar == other.calendar && feedMetadata == other.feedMetadata &&
            isLoyaltyProgramEnabled == other.isLoyaltyProgramEnabled && isOptedIn == other.isOptedIn
}

/** The we-believe statement of the week. */
class WeBelieveItem(@JvmField val statement: WeBelieveStatement) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_home_feed_we_believe_statement

    override fun isSameContent(other: ListItem5): Boolean = other is WeBelieveItem && statement == other.statement
}

/** Callbacks of the feed that the decompiled adapter takes but does not use itself. */
typealias ScreenActionHandler = FeedActionHandler
typealias ScreenActionFunction = StringProvider

/**
 * The stage's phase as the feed's ad events name it: the letters its key starts with ("preg",
 * "post", "precon", "tooold"), as StageUtils tells the phases apart.
 */
val StageDay.analyticsName: String
    get() = key.takeWhile { it.isLetter() }
