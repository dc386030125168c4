package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A home feed module that carries no content of its own (HomeViewModel2 builds them beside its
 * sections): the floating action button's actions, the promo module, the salutation and the inbox
 * count (the content collection is FeedSection's). Each reads the home content source (a [ContentBundle]
 * per signed-in user) and emits the [ContentUpdate]s that HomeFeedStateReducer folds into the
 * home feed state; which one depends on the constructor used, recorded in [kind].
 */
class FeedModule : ViewStateHolder {
    val kind: Int
    val input: Any?
    val store: Any?
    private val flow: Flow<Any?>

    override fun getState(): Flow<Any?> = flow

    /**
     * The floating action button's actions (kind 9), in the order they are shown: the calendar's
     * note, appointment and symptoms entries; a bumpie up to the child's week; the kick tracker
     * from week 28 and the contraction timer from week 36 of a pregnancy, each behind its feature
     * flag. Offered in a pregnancy of the en_US and en_GB markets only; otherwise no actions.
     */
    constructor(application: PregBabyApplication, featureFlags: AppFeatureFlags, checklist: NodeParser, source: Flow<Any?>) {
        kind = 9
        input = application
        store = featureFlags
        flow = source
            .map { bundle -> FabActionsUpdate(fabActions(application, (bundle as ContentBundle).metadata.userSegment)) }
            .distinctUntilChanged()
    }

    private fun fabActions(application: PregBabyApplication, stage: StageDay): List<FabAction>? {
        if (!StageUtils.isPregnancy(stage)) {
            return null
        }
        val market = application.getString(R.string.locale__market)
        if (market != "en_US" && market != "en_GB") {
            return null
        }
        val resources = application.resources
        return buildList {
            add(FabAction.AddNoteEvent)
            add(FabAction.AddAppointmentEvent)
            add(FabAction.AddSymptomsEvent)
            if (resources.getBoolean(R.bool.feature_flag__home_feed_fab__bumpie)) {
                add(FabAction.AddBumpie)
            }
            if (resources.getBoolean(R.bool.feature_flag__home_feed_fab__baby_kicks) && stage.weekNumber >= 28) {
                add(FabAction.AddKickTrackerSession)
            }
            if (resources.getBoolean(R.bool.feature_flag__home_feed_fab__contraction_timer) && stage.weekNumber >= 36) {
                add(FabAction.AddContractionTimer)
            }
        }
    }

    /**
     * The inbox count (kind 10): the unread messages, kept in [store]; [setCount] changes it.
     */
    constructor(kind: Int) {
        this.kind = kind
        input = null
        val count = MutableStateFlow(0)
        store = count
        flow = count.map { InboxCountUpdate(it) }
    }

    /** Kind 10: sets the inbox count. */
    fun setCount(count: Int) {
        (store as MutableStateFlow<Int>).value = count
    }

    /**
     * The promo module (kind 3): when the remote config has one, the first promo whose stage names
     * list the child's stage and whose start and end dates hold now (a date that is missing or does
     * not parse is -1, as the older home screen read them: such a start has begun, such an end has passed).
     */
    constructor(remoteConfig: BcRemoteConfig, source: Flow<Any?>) {
        kind = 3
        input = remoteConfig
        store = null
        flow = source
            .map { bundle ->
                val stage = (bundle as ContentBundle).metadata.userSegment
                PromoModuleUpdate(
                    if (remoteConfig.hasPromoModule) {
                        val now = System.currentTimeMillis()
                        remoteConfig.promoModules.firstOrNull { promo ->
                            promo.stageNames.split(",").any { it.trim() == stage.key } &&
                                (promo.startDate?.let { MiscHelpers.parseIsoDateTimeMillis(it) } ?: -1L) <= now &&
                                now <= (promo.endDate?.let { MiscHelpers.parseIsoDateTimeMillis(it) } ?: -1L)
                        }
                    } else {
                        null
                    }
                )
            }
            .distinctUntilChanged()
    }

    /**
     * The salutation (kind 4): the user's first name with the child's stage label and description.
     */
    constructor(application: PregBabyApplication, applicationProvider: AsyncOperationOwner, source: Flow<Any?>) {
        kind = 4
        input = application
        store = applicationProvider
        flow = source
            .map { bundle ->
                val metadata = (bundle as ContentBundle).metadata
                val stage = metadata.userSegment
                SalutationUpdate(Salutation(metadata.user.firstName.orEmpty(), stage.label, stage.description))
            }
            .distinctUntilChanged()
    }
}
