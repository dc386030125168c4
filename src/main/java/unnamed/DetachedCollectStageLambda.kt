/*
 * A suspend function that picks a flow builder by caseIndex, builds a flow from the incoming value
 * and the owner, and hands it to FlowOps.emitAll with the collector as sink. The owner is cast to
 * a different type in each case, so caseIndex and owner have to match. Null or missing inputs give
 * a fallback flow, such as an empty list, a single null or a default ZdCoreModel, rather than a
 * query. The two error cases emit one fallback value straight to the sink.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import android.app.Application
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.flowOf

/**
 * Kinds of CollectStageLambda that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCollectStageLambda(
    private val caseIndex: Int,
    private val owner: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Indexes without their own case, such as 2, 3, 10 or 14, go to collectFabError, which needs a
     * Throwable value and a ZdCoreRepository owner.
     */
    override suspend fun invoke(collector: Any?, value: Any?): Any? = when (caseIndex) {
        0 -> collectRefreshTimeline(collector as FlowSink<Any?>, value as Long?)
        1 -> collectEvents(collector as FlowSink<Any?>, value as DateSelection)
        4 -> collectDetails(collector as FlowSink<Any?>, value as DetailInput)
        5 -> collectTimeline(collector as FlowSink<Any?>, value as Long?)
        6 -> collectOffers(collector as FlowSink<Any?>, value as User2?)
        7 -> collectSelection(collector as FlowSink<Any?>, value as OnboardingStep?)
        8 -> collectError(collector as FlowSink<Any?>, value as Throwable)
        9 -> collectStageDetails(collector as FlowSink<Any?>, value as StageRequest?)
        11 -> collectSymptoms(collector as FlowSink<Any?>, value as VisualizationInputData?)
        12 -> collectChild(collector as FlowSink<Any?>, value as User2?)
        13 -> collectFlowData(collector as FlowSink<Any?>, value as User2?)
        15 -> collectTimelapse(collector as FlowSink<Any?>, value as User2?)
        16 -> collectShopping(collector as FlowSink<Any?>, value as String?)
        else -> collectFabError(collector as FlowSink<Any?>, value as Throwable)
    }

    private suspend fun collectRefreshTimeline(sink: FlowSink<Any?>, id: Long?) {
        val flow = if (id == null) {
            // A null id yields one empty list rather than an observed timeline.
            flowOf(emptyList<Any?>())
        } else {
            (owner as RefreshController).timelineSource.observe(id)
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectEvents(sink: FlowSink<Any?>, selection: DateSelection) {
        val date = selection
        val user = date.user
        // The active child is looked up only when the selection has a user; both are needed before
        // any query is built.
        val child = if (user == null) null else BabyProfileUtils.getActiveChild(user)
        val flow = if (user != null && child != null) {
            val source = owner as CalendarDataSource
            val childId = child.childId
            val calendar = date.calendar
            // The day bounds of the selected calendar give the start and end passed to the session
            // query.
            val bounds = CalendarUtils.dayBounds(calendar)
            val start = bounds.first
            val end = bounds.second
            // The query names the KickTrackerSessions table and uses KickSessionQuery kind 0 with
            // the child id and day bounds; distinctValues wraps the result.
            val sessions = FlowOps.distinctValues(
                FlowKt2.createFlow(
                    source.component.database,
                    false,
                    arrayOf("KickTrackerSessions"),
                    KickSessionQuery(0, childId, start, end)
                )
            )
            val adapted = FlowAdapter(sessions, 2)
            // The adapted sessions pass through FlowOperator kind 3 together with the selection
            // and the child.
            FlowOperator(adapted, 3, date, child)
        } else {
            flowOf(emptyList<Any?>())
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectDetails(sink: FlowSink<Any?>, input: DetailInput) {
        val repository = (owner as DetailViewModel).repository
        val userId = input.userId
        // Memories are watched for the input's user and child ids.
        val flow = repository.dao.watchMemories(userId, input.childId)
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectOffers(sink: FlowSink<Any?>, user: User2?) {
        val holder = owner as OffersTrackingHolder
        val flow = if (user == null) {
            // Without a user a single default ZdCoreModel is emitted.
            flowOf(ZdCoreModel())
        } else {
            // Built from FlowBuilder over CoroutineTask kind 9 for this user, combined with
            // OffersTrackingLambda kind 1.
            Flow2(
                FlowBuilder(CoroutineTask(holder.offersRepository, user, null, 9)),
                OffersTrackingLambda(holder, null, 1),
                2
            )
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectSelection(sink: FlowSink<Any?>, step: OnboardingStep?) {
        val flow = if (step == null) {
            flowOf(ZdCoreModel())
        } else {
            ((owner as MutableSelectionHolder).delegate as ComponentProvider).observe(step)
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectError(sink: FlowSink<Any?>, error: Throwable) {
        // The fallback session is made from the owner's session factory, and its id goes into the
        // log line.
        val session = (owner as SessionStore).sessionFactory.create(null)
        val fallback = SessionState(session, null, null)
        Log.d(
            "FirebaseSessions",
            "Init session datastore failed with exception message: " + error.message +
                ". Emit fallback session " + session.sessionId
        )
        // A single fallback state is emitted directly, with no flow.
        sink.emit(fallback)
    }

    private suspend fun collectStageDetails(sink: FlowSink<Any?>, request: StageRequest?) {
        val repository = owner as StageDetailsRepository
        val flow = if (request != null) {
            // On a cache hit the hit is logged and the cached value is emitted once as ApiSuccess;
            // on a miss ActionCoroutine kind 19 loads it.
            repository.cache[StageDetailsRepository.cacheKey(repository, request)]?.let {
                Logger2.debug("StageDetailsRepository", null, StageLogMessages.cacheHit)
                flowOf(ApiSuccess(it))
            }
                ?: FlowBuilder(ActionCoroutine(repository, request, null, 19))
        } else {
            // A null request is logged and gives a default ZdCoreModel.
            Logger2.info("StageDetailsRepository", StageLogMessages.missingRequest)
            flowOf(ZdCoreModel())
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectSymptoms(sink: FlowSink<Any?>, input: VisualizationInputData?) {
        val flow = if (input == null) {
            // flowOf(null) emits one null value, so collectors still get an update.
            flowOf(null)
        } else {
            val userId = input.user.globalId
            val startMillis = input.startDate.millis
            val endMillis = input.endDate.millis
            val start = CalendarUtils.calendarAt(startMillis)
            val end = CalendarUtils.calendarAt(endMillis)
            // Move to the last millisecond of the end day.
            end.add(5, 1)
            // For an end date at midnight on the 10th, adding one day gives midnight on the 11th,
            // and subtracting 1 ms gives 23:59:59.999 on the 10th.
            end.timeInMillis = end.timeInMillis - 1
            (owner as SymptomVisualizationViewModel).symptomRepository.observeSymptoms(userId, start, end)
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectChild(sink: FlowSink<Any?>, user: User2?) {
        val flow = if (user == null) {
            flowOf(null)
        } else {
            val child = BabyProfileUtils.getActiveChild(user)
            // A user with no active child also yields a single null.
            if (child == null) {
                flowOf(null)
            } else {
                val application = owner as Application
                val userId = user.globalId
                val childId = child.childId
                // The child's media source is turned into a flow with Repository2.asFlow.
                Repository2.asFlow(MediaNavigationHelper.childMediaFlow(application, userId, childId))
            }
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectFlowData(sink: FlowSink<Any?>, user: User2?) {
        val viewModel = owner as FlowViewModel
        val flow = if (user != null) {
            val stageDay = user.getMetadata()
            // A user without metadata gets an empty list, as does a null user.
            if (stageDay != null) {
                // Preconception maps to 8, pregnancy to its week number, a baby stage to 41 and
                // anything else to 0; for example pregnancy week 20 asks for stage 20.
                val stage = if (StageUtils.isPreconception(stageDay)) 8 else if (StageUtils.isPregnancy(
                        stageDay
                    )
                ) stageDay.weekNumber else if (StageUtils.isBabyStage(stageDay)) 41 else 0
                val repository = viewModel.contentRepository
                val userId = user.globalId
                val child = BabyProfileUtils.getActiveChild(user)
                // Falls back to the user's defaultChildId when there is no active child.
                repository.contentForStage(stage, child?.childId ?: user.defaultChildId, userId)
            } else flowOf(emptyList<Any?>())
        } else flowOf(emptyList<Any?>())
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectTimelapse(sink: FlowSink<Any?>, user: User2?) {
        val flow = if (user == null) {
            flowOf(emptyList<Any?>())
        } else {
            val preferences = owner as IvPreferences
            val userId = user.globalId
            val child = BabyProfileUtils.getActiveChild(user)
            val childId = child?.childId ?: user.defaultChildId
            // Watches the TimelapseFiles table with the flag set to true, using FlowKt3 kind 5 for
            // the user and child; FlowOperator2 kind 1 then wraps it.
            val files = FlowKt2.createFlow(
                preferences.timelapseStore().dao.database,
                true,
                arrayOf("TimelapseFiles"),
                FlowKt3(userId, childId, 5)
            )
            FlowOperator2(files, 1)
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectShopping(sink: FlowSink<Any?>, query: String?) {
        // A null or empty query, e.g. "", emits ContentResult(null) without a lookup.
        val flow = if (query == null || query.isEmpty()) {
            flowOf(ContentResult(null))
        } else {
            // The repository lookup is wrapped by StepRunnerCollector kind 7.
            StepRunnerCollector(
                ((owner as MutableSelectionHolder).delegate as ZdCoreRepository).lookup(query),
                7
            )
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectFabError(sink: FlowSink<Any?>, error: Throwable) {
        Logger2.error("ZdCoreRepository", error, ConstantStringSupplier(21))
        // After logging, the repository's current default state is emitted as the fallback.
        val fallback = (owner as ZdCoreRepository).defaultState.value
        sink.emit(fallback)
    }

    private suspend fun collectTimeline(sink: FlowSink<Any?>, id: Long?) {
        val flow = if (id == null) {
            // A null id gives an empty flow (no value at all), where the other cases use flowOf.
            kotlinx.coroutines.flow.emptyFlow<Any?>()
        } else {
            // Timelines load through TimelineLoadTask kind 29 on the owner.
            FlowBuilder(TimelineLoadTask(owner as StoriesRequest2, null, 29))
        }
        FlowOps.emitAll(sink, flow)
    }
}
