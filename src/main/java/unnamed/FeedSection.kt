package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * One section of the home feed (HomeViewModel2 builds one per module): it reads the home content
 * source (a [ContentBundle] per signed-in user) and the section's own repository, and emits the
 * [ContentUpdate]s that HomeFeedStateReducer folds into the home feed state. Which module it
 * serves depends on the constructor used, recorded in [kind]: the stories (13) and we-believe (14)
 * modules keep the kinds of the state-stream constructors they came from (FeedStateStore's); the
 * checklist (1), bumpie (2), content collection (4), producer (8) and registry builder (5) ones are numbered
 * beside them.
 */
class FeedSection : ViewStateHolder {
    val kind: Int
    /** The section's repository or application, as its constructor was given it. */
    val input: Any?
    /** The section's own state: a refresh counter, the statements, or a selection. */
    val store: Any?
    private val flow: Flow<Any?>

    override fun getState(): Flow<Any?> = flow

    /**
     * The we-believe module (kind 14): the statement of the child's stage, from the bundled
     * believe_statements (read once, on first use, by SwitchTask 9), else the "Default" one.
     */
    constructor(application: PregBabyApplication, source: Flow<Any?>) {
        kind = 14
        input = application
        // Lazy, so SwitchTask, which is handed this instance, runs on first use and not while the
        // constructor is still running.
        store = lazy(SwitchTask(this, 9))
        flow = source
            .map { bundle -> statementFor((bundle as ContentBundle).metadata.userSegment) }
            .filterNotNull()
            .distinctUntilChanged()
            .map { WeBelieveStatementUpdate(it) }
    }

    /** The stage's own statement (its stage id), else the last "Default" one; null when neither exists. */
    private fun statementFor(stage: StageDay): WeBelieveStatement? {
        @Suppress("UNCHECKED_CAST")
        val statements = ((store as Lazy<*>).value as List<*>).filterIsInstance<WeBelieveStatement>()
        return statements.find { it.stageId == stage.startMillis.toString() } ?: statements.findLast { it.phase == "Default" }
    }

    /**
     * The stories module (kind 13): the home feed's stories for the child's stage, loaded again for
     * each bundle and on [refresh], each marked completed from the stories history
     * (SelectionFilterLambda 1). With the stories flag off the module stays disabled.
     */
    constructor(application: PregBabyApplication, storyRepository: StoryRepository, source: Flow<Any?>) {
        kind = 13
        input = storyRepository
        // The counter starts at 0L; each refresh bumps it and the stories load again.
        val counter = MutableStateFlow(0L)
        store = counter
        flow = if (application.resources.getBoolean(R.bool.feature_flag__stories)) {
            val stories: Flow<ConsentFeedData> = combine(source, counter) { bundle, _ -> bundle as ContentBundle }
                .transformLatest { bundle ->
                    emit(ConsentLoading())
                    val result: ConsentFeedData = try {
                        ApiSuccess(storyRepository.getFeedItems(bundle.metadata.userSegment))
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        CalendarUtils.toApiError(e)
                    }
                    emit(result)
                }
            combine(stories, storyRepository.observeStories(StoriesSource.HomeFeed)) { state, history ->
                StoriesUpdate(withCompletion(state, history))
            }
        } else {
            flowOf(StoriesUpdate(ConsentDisabledState(null)))
        }
    }

    /**
     * Kind 13: a loaded state's stories, each marked completed when its history says so (the first
     * history of the story's id; none counts as not completed). Other states pass through.
     */
    private fun withCompletion(state: ConsentFeedData, history: List<StoryHistory>): ConsentFeedData {
        if (state !is ApiSuccess<*>) {
            return state
        }
        return ApiSuccess((state.data as List<*>).map { element ->
            val story = element as Story
            val completed = history.firstOrNull { it.storyId == story.id }?.isCompleted ?: false
            if (completed != story.isCompleted) story.withViewed(completed) else story
        })
    }

    /** Loads the module again (the stories, checklist, bumpie and content collection modules: kinds 13, 1, 2 and 4). */
    fun refresh() {
        val counter = store as MutableStateFlow<Long>
        counter.value = counter.value + 1
    }

    /**
     * The checklist module: the checklist of the followed child at its stage, loaded for each
     * bundle and on [refresh] through the home screen's checklist source.
     */
    constructor(nodeParser: NodeParser, source: Flow<Any?>) {
        kind = 1
        input = nodeParser
        val counter = MutableStateFlow(0L)
        store = counter
        flow = combine(source, counter) { bundle, _ -> bundle as ContentBundle }
            .transformLatest { bundle ->
                val metadata = bundle.metadata
                emit(ChecklistUpdate(nodeParser.loadChecklist(metadata.user, metadata.child, metadata.userSegment)))
            }
    }

    /**
     * The bumpie module: the followed child's bumpies (the user's media files), loaded for each
     * bundle and on [refresh], as the week's bumpie state.
     */
    constructor(application: PregBabyApplication, repository: Repository2, appPreferences: AppPreferences, source: Flow<Any?>) {
        kind = 2
        input = application
        val counter = MutableStateFlow(0L)
        store = counter
        flow = combine(source, counter) { bundle, _ -> bundle as ContentBundle }
            .transformLatest { bundle ->
                // The child's bumpies, again whenever one is added, changed or removed.
                emitAll(repository.dao.watchBumpies(bundle.metadata.user.globalId, bundle.metadata.child.childId).map { media ->
                    BumpieStateUpdate(repository.weekBumpieState(application, appPreferences, media, bundle))
                })
            }
    }

    /**
     * The content collection module (feature flag content_collection): the site label's topic
     * categories and the topics the user picked for the child, loaded for each bundle and on
     * [refresh]; the module's loading row ([ConsentDisabledState]) shows while they load.
     */
    constructor(application: PregBabyApplication, collections: ContentCollectionRepository, source: Flow<Any?>) {
        kind = 4
        input = collections
        val counter = MutableStateFlow(0L)
        store = counter
        flow = combine(source, counter) { bundle, _ -> bundle as ContentBundle }
            .transformLatest { bundle ->
                emit(ContentCollectionUpdate(ConsentDisabledState(null)))
                val result: ConsentFeedData = try {
                    ApiSuccess(collections.loadCollectionData(bundle.metadata.user.globalId, bundle.metadata.child.childId))
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    CalendarUtils.toApiError(e)
                }
                emit(ContentCollectionUpdate(result))
            }
    }

    /**
     * A section whose updates the given function makes (kind 8, FeedStateStore's): each value put
     * in [store] by [update], from null on, goes through the function and its result is emitted.
     */
    constructor(function: (Any?) -> Any?) {
        kind = 8
        input = function
        val value = MutableStateFlow<Any?>(null)
        store = value
        flow = value.map { function(it) }.filterNotNull()
    }

    /** Kind 8: the next value for the section's function. */
    fun update(value: Any?) {
        (store as MutableStateFlow<Any?>).value = value
    }

    /**
     * The registry builder module: shown when the remote config enables it, for the child's stage,
     * on the days the calendar data marks, built again as the member shows or hides it
     * (homeFeedShowRegistryBuilderModule, which the registry section follows as a flow).
     */
    constructor(
        application: PregBabyApplication,
        remoteConfig: BcRemoteConfig,
        appPreferences: AppPreferences,
        source: Flow<Any?>,
        calendar: CalendarData,
    ) {
        kind = 5
        input = application
        store = calendar
        flow = combine(source, calendar.state, appPreferences.homeFeedShowRegistryBuilderModule.asFlow()) { bundle, day, _ -> Pair(bundle as ContentBundle, day) }
            .map { (bundle, day) ->
                RegistryBuilderDataUpdate(
                    if (remoteConfig.isRegistryBuilderEnabled()) calendar.registryBuilder(remoteConfig, appPreferences, bundle) else null
                )
            }
            .distinctUntilChanged()
    }
}
