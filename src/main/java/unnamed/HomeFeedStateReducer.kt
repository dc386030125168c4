/*
 * Holds five separate three-argument suspend transforms in one class, chosen by kind: a home-feed
 * ad list (0), a baby-name detail screen state (1), the home feed state reducer (9), a sections
 * screen state (10) and a tools list (16). A call to invoke makes a new instance with the same
 * owner and kind, stores the two inputs in first and second, and runs invokeSuspend at once with a
 * success result. invokeSuspend reads those two fields back and dispatches on kind. No branch
 * suspends, so each call returns its value directly. The AdRequestsUpdate that kind 0 returns is
 * one of the action types kind 9 folds into HomeFeedState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn

import android.app.Application
import android.content.Context
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import com.google.android.gms.ads.AdSize
import java.time.DayOfWeek
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * Two-argument suspend transform shared by several view models.
 * [kind] selects the transform that runs and [owner] is the object it belongs to.
 */
internal class HomeFeedStateReducer(
    val owner: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {

    /**
     * First input, written by invoke before invokeSuspend runs. Its type depends on kind:
     * UserLoaded (0), a name Resource (1), HomeFeedState (9), a Resource (10) or ToolCategory
     * (16). invokeSuspend casts it without a check, so a mismatched value fails with a
     * ClassCastException.
     */
    var first: Any? = null
    /**
     * Second input, written with first: the ad target (0), the vote Resource (1), the
     * ContentUpdate action (9), the selected key (10) or the pinned list (16). It may be null for
     * kinds 0, 10 and 16, whose casts accept null.
     */
    var second: Any? = null

    /**
     * Returns a new HomeFeedState from the current state and one action. Each recognised action
     * type gets its own copyWith call, and most of them fill a single argument position. Every
     * other position gets a null, false or 0 placeholder. The two trailing integers differ from
     * branch to branch, so when copying or editing a branch, keep them together with the positions
     * that carry values.
     */
    private fun reduceHomeFeed(result: Result<Any?>): Any? {
        val state = first as HomeFeedState
        val action = second as ContentUpdate
        // Rethrows a failed result before any state is read. invoke always passes success, so this
        // only matters if the body is resumed another way.
        result.getOrThrow()
        // Every action is logged here before dispatch, including one that later reaches
        // Exhaustive.fail.
        Logger.debug("HomeFeedViewModel", LogMessageFactory(action, 11))
        // This is read for every action but used only by the UserLoaded branch. The owner must be
        // a HomeViewModel2, otherwise every action fails at this cast.
        val application: Context = (owner as HomeViewModel2).getApplication<Application>()
        if (action is UserLoaded) {
            val user = action.user
            val child = user.contentSegment
            val adFree = user.adFree
            // True for a preconception content segment or for any ad-free user. For example, a
            // pregnancy segment with adFree false gives false, and the same segment with adFree
            // true gives true.
            val preconceptionOrAdFree = StageUtils.isPreconception(child) || user.adFree
            // The threshold is read from an integer resource. If that resource were 20, a
            // pregnancy week of 24 would give true and week 12 would give false. Any non-pregnancy
            // segment gives false whatever its week.
            val showBanner = StageUtils.isPregnancy(child) && child.weekNumber >=
                application.resources.getInteger(com.fenvetix.pregnancytracker.R.integer.show_banner_week)
            // The market check below uses user.userSegment, while the banner and preconception
            // checks above use user.contentSegment. The two checks can therefore disagree for the
            // same user.
            val market = application.getString(com.fenvetix.pregnancytracker.R.string.locale__market)
            // UserLoaded is the only branch that replaces several fields at once: user, ad-free
            // flag, preconception-or-ad-free flag, banner flag, and the en_US-market-and-pregnancy
            // flag.
            return HomeFeedState.copyWith(state, user, null, null, null, null, adFree, preconceptionOrAdFree, null, showBanner, null, null, null, null, null, null, null, null,
                null, null, null, market == "en_US" && StageUtils.isPregnancy(user.userSegment), null, null, null, null, 0, 0,
                null, null, null, null, false, false, false, null, null, null, -1048930, 31)
        }
        if (action is NavigationUpdate) {
            // Only the destination changes. The remaining arguments are placeholders like those in
            // every single-field branch below.
            return HomeFeedState.copyWith(state, null, action.destination, null, null, null, false, false, null, false, null, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -3, 31)
        }
        if (action is SalutationUpdate) {
            return HomeFeedState.copyWith(state, null, null, action.salutation, null, null, false, false, null, false, null, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -5, 31)
        }
        // The type test is stored in a flag so that the action can be read as
        // CalendarFeedDataUpdate inside the block.
        val isCalendarFeed = action is CalendarFeedDataUpdate
        val noVideo: VideoData? = null
        if (isCalendarFeed) {
            val feed: CalendarFeedData? = action.feedData
            // Products and video are read from the same feed. With a null feed both stay null,
            // while the card list below still becomes empty.
            val products: RecommendedProductsData? = if (feed != null) feed.products else null
            val video: VideoData? = if (feed != null) feed.videos else noVideo
            var items: List<com.fenvetix.pregbaby.ui.nav.calendar.model.Card>? = null
            // The also call assigns feed.toolCards to items while testing it. A null feed or null item
            // list both become an empty list, so the state never holds a null feed list.
            // Recommended products and video stay null when the feed is null.
            if (feed == null || feed.toolCards.also { items = it } == null) {
                items = emptyList()
            }
            // Products, video and the card list always change together in one copy, so a calendar
            // update never leaves fields from two different feeds side by side.
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                products, video, null, null, items, false, null, null, null, null, 0, 0, null, null, null, null, false,
                false, false, null, null, null, -622593, 31)
        }
        if (action is DashboardUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, action.dashboard, null, false, false, null, false, null, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -9, 31)
        }
        if (action is GreetingUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, action.greeting, false, false, null, false, null, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -17, 31)
        }
        if (action is PromoModuleUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, action.promoModule, false, null, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -129, 31)
        }
        if (action is DailyInsightsUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, action.dailyInsights, null, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -513, 31)
        }
        if (action is DailyReadsFeedUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, action.feed, null, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -1025, 31)
        }
        if (action is RegistryBuilderDataUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, action.data, null,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -2049, 31)
        }
        if (action is CommunityModuleDataUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, action.data,
                null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -4097, 31)
        }
        if (action is AppCalendarModuleDataUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null,
                action.data, null, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null,
                null, null, false, false, false, null, null, null, -8193, 31)
        }
        if (action is SymptomVisualizationModuleDataUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null,
                action.data, null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null,
                null, false, false, false, null, null, null, -16385, 31)
        }
        if (action is BumpieStateUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, action.state, null, null, false, null, null, null, null, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -131073, 31)
        }
        if (action is PollUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, action.poll, null, false, null, null, null, null, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -262145, 31)
        }
        if (action is BabbleGameStateUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, action.state, null, null, null, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -2097153, 31)
        }
        if (action is AdRequestsUpdate) {
            // Null entries are dropped here whatever the sender put in the list, so the stored ad
            // list holds no nulls. For example, a list of [a, null, b] is stored as [a, b].
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, action.requests.filterNotNull(), null, null, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -4194305, 31)
        }
        if (action is WeBelieveStatementUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, action.statement, null, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -8388609, 31)
        }
        if (action is BottomNavigationUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, action.navigationState, 0, 0, null, null, null, null,
                false, false, false, null, null, null, -16777217, 31)
        }
        if (action is NotificationsCountUpdate) {
            // The notification count fills the first of the two integer positions, and
            // InboxCountUpdate below fills the second. Moving one of the values to the other
            // position would mix the two counters.
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, action.count, 0, null, null, null, null,
                false, false, false, null, null, null, -33554433, 31)
        }
        if (action is ChecklistUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, action.checklist, null, null, null,
                false, false, false, null, null, null, -134217729, 31)
        }
        if (action is StoriesUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, null, action.update, null, null,
                false, false, false, null, null, null, -268435457, 31)
        }
        if (action is ContentCollectionUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, action.collection, null,
                false, false, false, null, null, null, -536870913, 31)
        }
        if (action is LoyaltyProgramUserProfileUpdate) {
            val settings = action
            // Five loyalty fields are replaced from the one action: profile, supported, opted-in,
            // the points-counter module flag and settings. Its trailing integers differ from the
            // single-field branches.
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null, settings.profile, settings.supported,
                settings.optedIn, settings.hasLoyaltyPointsCounterModule, settings.settings, null, null, 1073741823, 24)
        }
        if (action is PageViewIdUpdate) {
            // The page view id and the FAB actions below sit after the loyalty fields. Their
            // trailing integers differ from the earlier branches in the same way.
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null, null, false,
                false, false, null, action.pageViewId, null, -1, 23)
        }
        if (action is FabActionsUpdate) {
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, 0, null, null, null, null, false,
                false, false, null, null, action.actions, -1, 15)
        }
        if (action is InboxCountUpdate) {
            // The inbox count goes to the second integer position, next to the notification count
            // that is left as the 0 placeholder.
            return HomeFeedState.copyWith(state, null, null, null, null, null, false, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, false, null, null, null, null, 0, action.count, null, null, null, null,
                false, false, false, null, null, null, -67108865, 31)
        }
        // An action of any type not matched above ends here. The null return follows
        // Exhaustive.fail.
        Exhaustive.fail()
        return null
    }

    /**
     * Entry point for all five transforms. p1 and p2 are the two inputs and p3 is the
     * continuation. The owner and kind of this object are carried over to a new instance, and that
     * instance does the work.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            0 -> {
                val action = p1 as UserLoaded?
                val adTarget = p2 as String?
                val continuation = p3 as Continuation<Any?>?
                val lambda = HomeFeedStateReducer(owner as CalendarRepository2?, continuation, 0)
                lambda.first = action
                lambda.second = adTarget
                // Runs the body at once with a success result, so the getOrThrow at the start of
                // each branch passes.
                return lambda.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val nameResource = p1 as Resource?
                val voteResource = p2 as Resource?
                val continuation = p3 as Continuation<Any?>?
                val lambda = HomeFeedStateReducer(owner as PregnancyStateViewModel?, continuation, 1)
                lambda.first = nameResource
                lambda.second = voteResource
                return lambda.invokeSuspend(Result.success(Unit))
            }
            9 -> {
                val state = p1 as HomeFeedState?
                val action = p2 as ContentUpdate?
                val continuation = p3 as Continuation<Any?>?
                val lambda = HomeFeedStateReducer(owner as HomeViewModel2?, continuation, 9)
                lambda.first = state
                lambda.second = action
                return lambda.invokeSuspend(Result.success(Unit))
            }
            10 -> {
                val resource = p1 as Resource?
                val selectedKey = p2 as String?
                val continuation = p3 as Continuation<Any?>?
                val lambda = HomeFeedStateReducer(owner as PreferencesViewModel?, continuation, 10)
                lambda.first = resource
                lambda.second = selectedKey
                return lambda.invokeSuspend(Result.success(Unit))
            }
            // Kind 16, the last kind this class runs.
            else -> {
                // Any kind other than 0, 1, 9 or 10 lands in this branch. The new instance is then
                // always built with kind 16 and a ToolsViewModel owner.
                val stage = p1 as ToolCategory?
                val list = p2 as List<*>?
                val continuation = p3 as Continuation<Any?>?
                val lambda = HomeFeedStateReducer(owner as ToolsViewModel?, continuation, 16)
                lambda.first = stage
                lambda.second = list
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Dispatches on kind and reads the inputs that invoke stored in first and second. Kind 9 is
     * delegated to reduceHomeFeed. Each other branch converts its two inputs into one result value
     * in place.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        // Loop counter used only by kind 0's three-slot loop.
        var i = 0
        val owner = this.owner
        // Stays null on the paths that reach Exhaustive.fail, so those paths return null.
        var out: Any? = null
        when (kind) {
            // Kind 0 builds the home feed ad list for a loaded user and ad target, and returns it
            // as an AdRequestsUpdate action.
            0 -> {
                val action = first as UserLoaded
                val adTarget = second as String?
                result.getOrThrow()
                // The owner must be a CalendarRepository2. It supplies both the remote config and
                // the two ad builders.
                val provider = owner as CalendarRepository2
                val user = action.user
                val ads: List<*>
                // Ad-free users get an empty list without the config being read at all.
                if (user.adFree) {
                    ads = emptyList<Any?>()
                } else {
                    // Sized for the three slots. A builder may return null for a slot, so the
                    // element type is nullable.
                    val list = ArrayList<AdItem?>(3)
                    // Three ad slots, each native, fluid or medium rectangle depending on the remote config.
                    while (i < 3) {
                        // Both remote flags are read again on each pass, so each slot uses the
                        // values current at its turn.
                        // The home screen's ad flags (as HomeFragment reads them): three native slots,
                        // and native slots drawn as fluid banners.
                        val config = provider.dependency as com.fenvetix.abtests.BcRemoteConfig
                        // With this flag on, slots 1 and 2 become native slots (native2, native3).
                        // With it off, slot 1 becomes a medium rectangle and slot 2 keeps the name
                        // native2.
                        val useNativeAds = config.hasThreeHomeScreenNativeAds
                        // With this flag on, every native-named slot is requested through
                        // buildCalendarAd at FLUID size instead of through buildCalendarNative.
                        val useFluidAds = config.isBannerNativeDesignAdsEnabled
                        val ad: AdItem?
                        if (i != 0) {
                            var slot = "native2"
                            if (i != 1) {
                                if (i != 2) {
                                    // The loop stops at 3, so this case does not occur, but ad
                                    // still needs a value on every path.
                                    ad = null
                                } else {
                                    // Slot 2 is renamed only when useNativeAds is on. Otherwise it
                                    // reuses the name native2, which slot 1 then does not use,
                                    // since slot 1 is the medium rectangle.
                                    if (useNativeAds) {
                                        slot = "native3"
                                    }
                                    if (useFluidAds) {
                                        val size = AdSize.FLUID
                                        ad = provider.buildCalendarAd(user, size, slot, adTarget)
                                    } else {
                                        ad = provider.buildCalendarNative(user, slot, adTarget)
                                    }
                                }
                            } else if (useNativeAds) {
                                if (useFluidAds) {
                                    val size = AdSize.FLUID
                                    ad = provider.buildCalendarAd(user, size, "native2", adTarget)
                                } else {
                                    ad = provider.buildCalendarNative(user, "native2", adTarget)
                                }
                            } else {
                                // This is the only slot whose type depends on useNativeAds alone.
                                // useFluidAds has no effect on it.
                                val size = AdSize.MEDIUM_RECTANGLE
                                ad = provider.buildCalendarAd(user, size, "2", adTarget)
                            }
                        } else if (useFluidAds) {
                            val size = AdSize.FLUID
                            ad = provider.buildCalendarAd(user, size, "native1", adTarget)
                        } else {
                            ad = provider.buildCalendarNative(user, "native1", adTarget)
                        }
                        // Nulls from the builders are added here as well, so the list always has
                        // three entries before filtering.
                        list.add(ad)
                        i++
                    }
                    // Slots whose builder returned null are removed. For example, one null slot
                    // leaves two ads.
                    ads = list.filterNotNull()
                }
                // The ad list is wrapped as an action rather than written into state.
                // reduceHomeFeed stores it when it receives an AdRequestsUpdate.
                return AdRequestsUpdate(ads as List<AdItem?>)
            }
            1 -> {
                // The name resource decides the screen state. The vote resource only adjusts the
                // content when the name has loaded.
                val nameResource = first as Resource
                val voteResource = second as Resource
                result.getOrThrow()
                if (nameResource is ResourceIdle) {
                    out = InitialUiState()
                } else if (nameResource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (nameResource is ResourceError) {
                    // Error states are built with the Application taken from the owner, so the
                    // owner must be a PregnancyStateViewModel.
                    out = ErrorStates.toScreenState(nameResource, (owner as PregnancyStateViewModel).getApplication<Application>(), null)
                } else if (nameResource is ResourceSuccess) {
                    val name: BabyName
                    if (voteResource is ResourceSuccess) {
                        // With both resources loaded, the current vote becomes the reaction on the
                        // name shown.
                        val currentVote = voteResource.data as NameVote
                        val loaded = nameResource.data as BabyName
                        val reaction: SwipeAction?
                        if (currentVote is FavoriteVote) {
                            reaction = SwipeAction.Favorite
                        } else if (currentVote is LikeVote) {
                            reaction = SwipeAction.Like
                        } else if (currentVote is NopeVote) {
                            reaction = SwipeAction.Nope
                        } else {
                            // Any vote type other than the four handled here reaches
                            // Exhaustive.fail and returns null.
                            if (currentVote !is NoVote) {
                                Exhaustive.fail()
                                return out
                            }
                            reaction = null
                        }
                        val id = loaded.id
                        val nameText = loaded.name
                        val subtitle = loaded.url
                        val info = loaded.popularity
                        val text = loaded.origin
                        val extra = loaded.meaning
                        // The loaded name's fields are copied in the same order, and only the
                        // reaction argument is replaced. A NoVote therefore clears the reaction to
                        // null.
                        name = BabyName(id, nameText, subtitle, info, text, extra, reaction)
                    } else {
                        // While the vote is still idle, loading or failed, the name is shown
                        // exactly as loaded.
                        name = nameResource.data as BabyName
                    }
                    // The details carry the pending reaction only while the vote resource is
                    // loading; in every other case it is null.
                    val inProgress = if (voteResource is ResourceLoading) voteResource.data as BabyNameEvent? else null
                    val details = BabyNameDetailsData(name, inProgress)
                    // For example, a loaded name with a LikeVote gives content whose name carries
                    // SwipeAction.Like. If the vote is still loading, it gives the loaded name
                    // plus the pending event from the vote data.
                    out = UiStateContent(details, true)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            9 -> return reduceHomeFeed(result)
            10 -> {
                // The resource decides the screen state. The selected key only affects the content
                // case.
                val resource = first as Resource
                val selectedKey = second as String?
                result.getOrThrow()
                if (resource is ResourceIdle) {
                    out = InitialUiState()
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceSuccess) {
                    val data = resource.data as SectionsData
                    val sections = data.sections
                    val items = data.items
                    // Only sections and items come from the loaded data. The third argument is
                    // always the caller's selectedKey, so each new key produces a fresh
                    // SectionsData from the same loaded data.
                    val sectionsData = SectionsData(sections, items, selectedKey)
                    out = UiStateContent(sectionsData, true)
                } else if (resource is ResourceError) {
                    // The owner must be a PreferencesViewModel for this error path.
                    out = ErrorStates.toScreenState(resource, (owner as PreferencesViewModel).getApplication<Application>(), null)
                } else {
                    // Any other resource type returns null after Exhaustive.fail.
                    Exhaustive.fail()
                }
                return out
            }
            // Kind 16, the last kind this class runs.
            else -> {
                val stage = first as ToolCategory
                // Passed through unchanged into ToolsState, so a null pinned list stays null.
                val pinned = second as List<*>?
                result.getOrThrow()
                val viewModel = owner as ToolsViewModel
                // The config is read once and used for both registry checks in the All and
                // Pregnancy lists.
                val config = viewModel.config
                val tools: List<ToolListType>
                // Each category has its own fixed list. The list is built in the order of the
                // calls below, and only the two registry entries are checked inline here.
                when (stage) {
                    ToolCategory.All -> {
                        tools = buildList {
                            viewModel.addIfEnabled(this, ToolListType.Babble, null)
                            viewModel.addIfEnabled(this, ToolListType.Bumpie, null)
                            viewModel.addIfEnabled(this, ToolListType.SymptomTracker, null)
                            val registryBuilder = ToolListType.RegistryBuilder
                            // Exactly one of the two registry entries can qualify, because they
                            // test opposite values of isRegistryBuilderEnabled. Each is also
                            // skipped when its featureFlagResId names a boolean resource that is
                            // false.
                            if (config.isRegistryBuilderEnabled() && (registryBuilder.featureFlagResId == null
                                    || ViewModelResources.getResources(viewModel).getBoolean(registryBuilder.featureFlagResId!!))) {
                                add(registryBuilder)
                            }
                            val registryChecklist = ToolListType.RegistryChecklist
                            // With registry builder disabled and no feature flag resource set, the
                            // checklist is always added. A set resource can still exclude it.
                            if (!config.isRegistryBuilderEnabled() && (registryChecklist.featureFlagResId == null
                                    || ViewModelResources.getResources(viewModel).getBoolean(registryChecklist.featureFlagResId!!))) {
                                add(registryChecklist)
                            }
                            viewModel.addIfEnabled(this, ToolListType.KickTracker, null)
                            viewModel.addIfEnabled(this, ToolListType.ContractionTimer, null)
                            viewModel.addIfEnabled(this, ToolListType.BirthPreferences, null)
                            viewModel.addIfEnabled(this, ToolListType.BirthClass, null)
                            viewModel.addIfEnabled(this, ToolListType.BabyNames, null)
                            viewModel.addIfEnabled(this, ToolListType.IsItSafe, null)
                            viewModel.addIfEnabled(this, ToolListType.Memories, null)
                            viewModel.addIfEnabled(this, ToolListType.GrowthTracker, null)
                            viewModel.addIfEnabled(this, ToolListType.GuideSleep, null)
                            viewModel.addIfEnabled(this, ToolListType.GuideFeeding, null)
                            viewModel.addIfEnabled(this, ToolListType.OvulationCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.DueDateCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.WeightGainCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.AskMidwife, ToolCondition(13))
                            viewModel.addIfEnabled(this, ToolListType.BabyZodiac, null)
                            viewModel.addIfEnabled(this, ToolListType.ShoppingChecklist, null)
                            viewModel.addIfEnabled(this, ToolListType.MidwifeChecklist, null)
                            viewModel.addIfEnabled(this, ToolListType.BabyExpertQa, ToolCondition(14))
                        }
                    }
                    ToolCategory.Preconception -> {
                        tools = buildList {
                            // The preconception list is the shortest and has no registry check.
                            viewModel.addIfEnabled(this, ToolListType.OvulationCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.DueDateCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.Babble, null)
                            viewModel.addIfEnabled(this, ToolListType.AskMidwife, ToolCondition(15))
                        }
                    }
                    ToolCategory.Pregnancy -> {
                        tools = buildList {
                            viewModel.addIfEnabled(this, ToolListType.Babble, null)
                            viewModel.addIfEnabled(this, ToolListType.Bumpie, null)
                            viewModel.addIfEnabled(this, ToolListType.SymptomTracker, null)
                            val registryBuilder = ToolListType.RegistryBuilder
                            // The Pregnancy list repeats the same registry rule as All. A change
                            // to one copy needs the same change in the other.
                            if (config.isRegistryBuilderEnabled() && (registryBuilder.featureFlagResId == null
                                    || ViewModelResources.getResources(viewModel).getBoolean(registryBuilder.featureFlagResId!!))) {
                                add(registryBuilder)
                            }
                            val registryChecklist = ToolListType.RegistryChecklist
                            if (!config.isRegistryBuilderEnabled() && (registryChecklist.featureFlagResId == null
                                    || ViewModelResources.getResources(viewModel).getBoolean(registryChecklist.featureFlagResId!!))) {
                                add(registryChecklist)
                            }
                            viewModel.addIfEnabled(this, ToolListType.KickTracker, null)
                            viewModel.addIfEnabled(this, ToolListType.ContractionTimer, null)
                            viewModel.addIfEnabled(this, ToolListType.BirthPreferences, null)
                            viewModel.addIfEnabled(this, ToolListType.BirthClass, null)
                            viewModel.addIfEnabled(this, ToolListType.BabyNames, null)
                            viewModel.addIfEnabled(this, ToolListType.IsItSafe, null)
                            viewModel.addIfEnabled(this, ToolListType.WeightGainCalculator, null)
                            viewModel.addIfEnabled(this, ToolListType.AskMidwife, ToolCondition(16))
                            viewModel.addIfEnabled(this, ToolListType.BabyZodiac, null)
                            viewModel.addIfEnabled(this, ToolListType.ShoppingChecklist, null)
                            viewModel.addIfEnabled(this, ToolListType.MidwifeChecklist, null)
                        }
                    }
                    ToolCategory.Baby -> {
                        tools = buildList {
                            // The Baby list has no registry entries, and it ends with the expert
                            // Q&A entry that also closes the All list.
                            viewModel.addIfEnabled(this, ToolListType.Memories, null)
                            viewModel.addIfEnabled(this, ToolListType.GrowthTracker, null)
                            viewModel.addIfEnabled(this, ToolListType.GuideSleep, null)
                            viewModel.addIfEnabled(this, ToolListType.GuideFeeding, null)
                            viewModel.addIfEnabled(this, ToolListType.Babble, null)
                            viewModel.addIfEnabled(this, ToolListType.BabyZodiac, null)
                            viewModel.addIfEnabled(this, ToolListType.ShoppingChecklist, null)
                            viewModel.addIfEnabled(this, ToolListType.BabyExpertQa, ToolCondition(17))
                        }
                    }
                    else -> {
                        // Any other category returns null, and no ToolsState is built.
                        Exhaustive.fail()
                        return out
                    }
                }
                val noExtraTools = emptyList<Any?>()
                // The third argument is always an empty list here, and the pinned list is passed
                // last, null or not.
                val toolsState = ToolsState(stage, tools, noExtraTools, pinned)
                out = UiStateContent(toolsState, true)
                return out
            }
        }
    }
}
