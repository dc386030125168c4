/*
 * Holds the bodies of several suspend lambdas that take two inputs, chosen by a fixed caseIndex.
 * invoke makes a fresh instance from the bound target and arg1 plus the call's two arguments, then
 * starts it; invokeSuspend advances a two-step label state machine that runs runCase once and
 * returns its result when resumed. Most cases read a screen or resource state, build a flow from
 * it and emit everything into the collector sink. Case 1 instead reduces an article state by an
 * action, and the catch-all case looks up a size image URL for a stage.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import android.app.Application
import android.content.Context
import android.net.Uri
import com.fenvetix.pregnancytracker.R
import java.io.InputStream
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

// Suspend lambda shared by several flow operators; caseIndex selects the body that runs.
/**
 * Cases of MultiCaseSuspendLambda that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCaseSuspendLambda : SuspendLambda,
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Label 0 means not started and 1 means runCase has started; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0
    /**
     * The first invoke argument, which is the output sink in every flow case and the stage in the
     * catch-all case; case 1 leaves it null.
     */
    var collector: Any? = null
    var value: Any? = null
    /**
     * Fixed at construction and copied into each instance that invoke creates, so it selects the
     * body for every call.
     */
    val caseIndex: Int
    /**
     * Mutable because case 1 stores each call's action here, replacing the constructor's value.
     */
    var arg1: Any? = null
    val target: Any?

    constructor(
        completion: Continuation<Any?>?,
        mapper: ChildFormMapper,
        repository: ChildFormRepository,
    ) : super(3, completion) {
        // Binds case 6 with the mapper as target and the repository as arg1.
        caseIndex = 6
        target = mapper
        arg1 = repository
    }

    /**
     * This constructor and the one below fill the same fields and differ only in parameter order.
     */
    constructor(
        arg1: Any?,
        target: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(3, completion) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.target = target
    }

    /**
     * Case 1 binds only the view model; arg1 stays null until invoke stores the action in it.
     */
    constructor(
        viewModel: ArticleViewModel,
        completion: Continuation<Any?>?,
    ) : super(3, completion) {
        caseIndex = 1
        target = viewModel
    }

    constructor(
        completion: Continuation<Any?>?,
        arg1: Any?,
        target: Any?,
        caseIndex: Int,
    ) : super(3, completion) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.target = target
    }

    /**
     * A new instance per call keeps the mutable fields of separate calls apart; p3 must be the
     * caller's continuation, and the returned value is either the body's result or a suspension
     * marker.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>
        // Unlike the other cases, case 1 fills value and arg1 from the call and leaves collector
        // null.
        if (caseIndex == 1) {
            // The article reducer receives the state first and the action second.
            val lambda = DetachedCaseSuspendLambda(target as ArticleViewModel, continuation)
            lambda.value = p1
            lambda.arg1 = p2
            // Passing a successful Unit starts the new instance at label 0.
            return lambda.invokeSuspend(Result.success(Unit))
        }
        // For all other cases p1 becomes collector and p2 becomes value, while arg1 and target are
        // copied from this instance.
        val lambda =
            DetachedCaseSuspendLambda(continuation, arg1, target, caseIndex)
        lambda.collector = p1
        lambda.value = p2
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure handed in on the first step instead of running the body.
                result.throwOnFailure()
                // The label changes before the body starts, so a resume after suspension reaches
                // branch 1 and not the start again.
                label = 1
                // Runs the selected body; if it suspends, it resumes this lambda with its outcome.
                return this::runCase.startCoroutineUninterceptedOrReturn(this)
            }

            1 -> {
                result.throwOnFailure()
                // Returns the body's value as delivered on resume, or null if it is absent.
                return result.getOrNull()
            }

            else ->
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Returns Unit from the flow cases, the new article state from case 1, and an image URL or
     * null from the catch-all case.
     */
    private suspend fun runCase(): Any? {
        when (caseIndex) {
            // Requests the AddChild form in the application's first configured locale without
            // extensions, with true as the last argument where cases 6 and 11 pass false.
            0 -> {
                val sink = collector as FlowSink<Any?>
                val repository = arg1 as ChildFormRepository
                val application: Context = (target as AddChildViewModel).getApplication<Application>()
                val locale: Locale = application.resources.configuration.locales.get(0).stripExtensions()
                val flow = repository.formFlow(locale, null, ChildFormType.AddChild, true)
                sink.emitAll(flow)
                return Unit
            }

            // The article reducer; MultiCaseSuspendLambda case 1 maps this body onto ScreenState (the types named here stand nowhere).
            1 -> {
                val viewModel = target as ArticleViewModel
                val state = value as ArticleState
                val action = arg1 as ArticleAction
                // Every action is logged before it is applied, including ones that change nothing.
                DebugLog.debug("ArticleViewModel", LogMessage(action, 20))
                // The side effects run only for a successful content load and before the new state
                // is built, so the events, viewed URL and last viewed id already reflect the
                // content when the state is returned.
                if (action is ContentLoaded) {
                    val result = action.result
                    if (result is ResourceSuccess) {
                        val content = result.data as ArticleContent
                        val id = content.id
                        val url = content.url
                        // Only articles and slide shows map to a content type; any other content
                        // throws NoWhenBranchMatchedException.
                        val contentType = when (content) {
                            is ArticleItem -> ContentType.Article
                            is SlideShowItem -> ContentType.SlideShow
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val event = OpenContentEvent(ContentReference(id, url, contentType))
                        (viewModel.contentEvents.service as MutableValueFlow).updateState(null, event)
                        (viewModel.viewedUrls.service as ViewedUrlStore).markViewed(content.url)
                        viewModel.contentRepository.lastViewedId.updateState(null, content.id)
                        viewModel.sendEffect(ArticleOpened(content))
                    }
                }
                // The returned copy becomes the new state; an action type not listed here throws.
                return when (action) {
                    is ContentLoaded -> state.copy(content = action.result)
                    is ToolbarChanged -> {
                        val toolbar = action.toolbar
                        state.copy(
                            showShare = toolbar.showShare,
                            showBookmark = toolbar.showBookmark,
                            title = toolbar.title,
                        )
                    }
                    is RelatedLoaded -> state.copy(related = action.related)
                    is MessageChanged -> state.copy(message = action.message)
                    is BookmarkChanged -> state.copy(bookmark = action.bookmark)
                    is DialogChanged -> state.copy(dialog = action.dialog)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Requests the feed for the current stage, passing the selected stage's id only when
            // the selected stage is not the current one, otherwise null.
            3 -> {
                val sink = collector as FlowSink<Any?>
                val home = (value as HomeScreenState).home
                val repository = arg1 as FeedRepository
                val profile = home.profile
                val profileId = profile.id
                val flow = repository.feed(
                    profile.type,
                    profileId,
                    home.currentStage.key,
                    if (home.isCurrentSelected) null else home.selectedStage.id,
                ).asDataFlow()
                val mapper = target as FeedMapper
                // Stops here if the coroutine was cancelled, before any feed item is collected.
                kotlinx.coroutines.currentCoroutineContext().ensureActive()
                // Every feed item passes through a MappingSink built from the output sink, the
                // mapper and index 28.
                flow.collect(MappingSink(sink, mapper, 28))
                return Unit
            }

            // Emits a single null when there is no profile, no pregnancy record, or the stage at
            // the snapshot date is not a pregnancy stage of kind 1 or lies past the last allowed
            // week.
            2 -> {
                val loader = (target as ContentSource).loader as WeekContentLoader
                val sink = collector as FlowSink<Any?>
                val snapshot = (value as TimelineState).snapshot
                val profile = snapshot.profile
                val flow: DataFlow<Any?>
                if (profile == null) {
                    flow = flowOf(null)
                } else {
                    val profileId = profile.id
                    val record = AppUtils.pregnancyOf(profile)
                    if (record == null) {
                        flow = flowOf(null)
                    } else {
                        val recordId = record.recordId
                        val recordStage = record.stage
                        val stage = StageCalculator.stageAt(
                            arg1 as StageSettings,
                            record.dueDate,
                            snapshot.date.timeInMillis,
                            record.offset,
                        )
                        val week = stage.week
                        // The last allowed week is the record's week during pregnancy, 41 once
                        // born, else -1. For example, with the record at week 20, a snapshot stage
                        // of week 22 gives null, while week 18 loads weeks 18 and 17.
                        val lastWeek = if (StageUtils.isPregnancy(recordStage)) {
                            recordStage.week
                        } else if (Stages.isBorn(recordStage)) {
                            41
                        } else {
                            -1
                        }
                        if (!StageUtils.isPregnancy(stage)) {
                            flow = flowOf(null)
                        } else if (stage.kind != 1) {
                            flow = flowOf(null)
                        } else if (week > lastWeek) {
                            flow = flowOf(null)
                        } else {
                            // Loads the stage's week and the week before it and combines them with
                            // the stage into one flow.
                            val current = loader.load(week, recordId, profileId)
                            val previous = loader.load(week - 1, recordId, profileId)
                            flow = FlowOperator(current, 2, previous, StageBlock(stage, null, 4))
                        }
                    }
                }
                sink.emitAll(flow)
                return Unit
            }

            // Turns an upstream error into one ResourceError with code 500 and the general error
            // type.
            4 -> {
                val sink = collector as FlowSink<Any?>
                val error = value as Throwable
                // When the tracker has no last request, a placeholder request is built from the
                // target string.
                var request = (arg1 as RequestTracker).lastRequest as RequestInfo?
                if (request == null) {
                    request = RequestInfo(target as String, 0, emptyList(), true)
                }
                // A throwable without a message yields an empty message.
                val message = error.message ?: ""
                val resource = ResourceError(
                    message = message,
                    code = 500,
                    type = ApiErrorType.General,
                    cause = error,
                    request = request,
                )
                sink.emit(resource)
                return Unit
            }

            // Converts each page resource into a result, skipping empty successful pages.
            5 -> {
                val page = target as PageRequest
                val repository = arg1 as ContentRepository
                val sink = collector as FlowSink<Any?>
                val resource = value as Resource
                when (resource) {
                    is ResourceError -> sink.emit(repository.toResult(resource, page))
                    is ResourceLoading -> sink.emit(repository.toResult(resource, page))
                    is ResourceIdle -> sink.emit(repository.toResult(resource, page))
                    is ResourceSuccess -> {
                        // The success data must be a list, or the cast throws.
                        if ((resource.data as List<*>).isNotEmpty()) {
                            sink.emit(repository.toResult(resource, page))
                        } else {
                            // An empty page is replaced by the next request, when there is one.
                            val next = (page as ChainedPageRequest).next
                            if (next == null) {
                                sink.emit(repository.toResult(resource, page))
                            } else {
                                // The next page's flow is collected straight into the sink, so its
                                // values are not passed through toResult here.
                                repository.load(next).collect(sink)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // Builds the timeline section for the selected pregnancy week; a selected stage that
            // is not a pregnancy stage emits null.
            7 -> {
                val timelineRepository = target as TimelineRepository
                val source = arg1 as ContentSource
                val sink = collector as FlowSink<Any?>
                val home = (value as HomeScreenState).home
                val selected = home.selectedStage
                val current = home.currentStage
                val selectedMillis = selected.timeMillis
                val flow: DataFlow<Any?>
                if (!StageUtils.isPregnancy(selected)) {
                    flow = flowOf(null)
                } else {
                    val week = selected.week
                    // The current week combines the timeline with the content source and home
                    // state.
                    if (selected.id == current.id) {
                        val block = TimelineBlock(timelineRepository, week, null, 0)
                        flow = FlowOperator(BlockFlow(block), 0, source, home)
                    } else {
                        val currentMillis = current.timeMillis
                        // A past week maps the timeline through case 22 with the content source.
                        if (selectedMillis < currentMillis) {
                            val block = TimelineBlock(timelineRepository, week, null, 0)
                            flow = MappedFlow(22, BlockFlow(block), source)
                        } else if (selectedMillis > currentMillis) {
                            val date = Calendar.getInstance()
                            date.timeInMillis = selectedMillis
                            // A future week emits an empty section dated at the selected stage's
                            // time.
                            flow = flowOf(TimelineSection(emptyList(), date))
                        } else {
                            // Reached when the ids differ but the times are equal.
                            flow = flowOf(null)
                        }
                    }
                }
                sink.emitAll(flow)
                return Unit
            }

            // Emits the list of FAB actions, or null when the remote flag is off, the selected
            // stage is not a pregnancy stage, or the market string is neither "en_US" nor "en_GB".
            9 -> {
                val fabConfig = target as FabActionsConfig
                val context = fabConfig.context
                val sink = collector as FlowSink<Any?>
                val screenState = value as HomeScreenState
                val flow: DataFlow<Any?>
                if (!(arg1 as com.fenvetix.abtests.BcRemoteConfig).fabEnabled.value) {
                    flow = flowOf(null)
                } else {
                    val home = screenState.home
                    val current = home.currentStage
                    val selected = home.selectedStage
                    if (!StageUtils.isPregnancy(selected)) {
                        flow = flowOf(null)
                    } else {
                        val market = context.getString(R.string.locale__market)
                        if (market != "en_US" && market != "en_GB") {
                            flow = flowOf(null)
                        } else {
                            // The order of the adds below is the order of the emitted actions.
                            val actions = buildList {
                                if (fabConfig.noteEnabled) {
                                    add(FabAction.AddNoteEvent)
                                }
                                if (fabConfig.appointmentEnabled) {
                                    add(FabAction.AddAppointmentEvent)
                                }
                                if (fabConfig.symptomsEnabled) {
                                    add(FabAction.AddSymptomsEvent)
                                }
                                if (context.resources.getBoolean(R.bool.feature_flag__home_feed_fab__bumpie) &&
                                    !Stages.isBorn(selected)
                                ) {
                                    // Bumpie is offered only up to a last week: 8 in
                                    // preconception, the current week in pregnancy, 41 once born,
                                    // else -1. For example, at current week 20 a selected week of
                                    // 18 adds it and 22 does not.
                                    val lastWeek = if (StageUtils.isPreconception(current)) {
                                        8
                                    } else if (StageUtils.isPregnancy(current)) {
                                        current.week
                                    } else if (Stages.isBorn(current)) {
                                        41
                                    } else {
                                        -1
                                    }
                                    if (selected.week <= lastWeek) {
                                        add(FabAction.AddBumpie)
                                    }
                                }
                                // Both thresholds below use the current stage, not the selected
                                // one: kick tracking from week 28, the contraction timer from week
                                // 36.
                                if (context.resources.getBoolean(R.bool.feature_flag__home_feed_fab__baby_kicks) &&
                                    StageUtils.isPregnancy(current) && current.week >= 28
                                ) {
                                    add(FabAction.AddKickTrackerSession)
                                }
                                if (context.resources.getBoolean(R.bool.feature_flag__home_feed_fab__contraction_timer) &&
                                    StageUtils.isPregnancy(current) && current.week >= 36
                                ) {
                                    add(FabAction.AddContractionTimer)
                                }
                                if (fabConfig.askMidwifeEnabled) {
                                    add(FabAction.AskMidwife)
                                }
                            }
                            flow = flowOf(actions)
                        }
                    }
                }
                sink.emitAll(flow)
                return Unit
            }

            10 -> {
                val sink = collector as FlowSink<Any?>
                val resource = value as Resource
                // A non-success resource is replaced by a fresh one of the same kind, and an error
                // keeps only its type; only success starts the fetch.
                val flow: DataFlow<Any?> = when (resource) {
                    is ResourceError -> flowOf(ResourceError(type = resource.type))
                    is ResourceLoading -> flowOf(ResourceLoading())
                    is ResourceIdle -> flowOf(ResourceIdle())
                    is ResourceSuccess -> {
                        // The fetch uses arg1 as its string argument and the target as the client.
                        val block = FetchBlock(arg1 as String, target as ContentClient, null, 26)
                        BlockFlow(block)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                sink.emitAll(flow)
                return Unit
            }

            11 -> {
                val sink = collector as FlowSink<Any?>
                // A null form type emits loading until a type arrives.
                val formType = value as ChildFormType?
                val flow: DataFlow<Any?>
                // The non-null branch requests that form type in the application's first locale
                // without extensions.
                if (formType == null) {
                    flow = flowOf(ResourceLoading())
                } else {
                    val repository = arg1 as ChildFormRepository
                    val application: Context = (target as ChildFormViewModel).getApplication<Application>()
                    val locale: Locale = application.resources.configuration.locales.get(0).stripExtensions()
                    flow = repository.formFlow(locale, null, formType, false)
                }
                sink.emitAll(flow)
                return Unit
            }

            6 -> {
                val mapper = target as ChildFormMapper
                val sink = collector as FlowSink<Any?>
                // A null request yields one mapped loading state; otherwise the form for the
                // request's child and type is loaded.
                val request = value as ChildFormRequest?
                val flow: DataFlow<Any?>
                if (request == null) {
                    val state = mapper.toState(ResourceLoading())
                    flow = flowOf(state)
                } else {
                    val repository = arg1 as ChildFormRepository
                    val context = mapper.context
                    val locale: Locale = context.resources.configuration.locales.get(0).stripExtensions()
                    val formFlow = repository.formFlow(locale, request.childId, request.formType, false)
                    // Each resource of the form is mapped to its state, as the loading state above is.
                    flow = formFlow.map { mapper.toState(it) }
                }
                sink.emitAll(flow)
                return Unit
            }

            // MultiCaseSuspendLambda's catch-all kind: the stage size image loader (no file builds it).
            else -> {
                // In this case collector carries the stage and value the optional variant.
                val stage = collector as Stage?
                val variant = value as String?
                if (stage == null) {
                    // No stage or an empty stage id gives null without a database query.
                    return null
                }
                val stageId = stage.id
                if (stageId.length == 0) {
                    return null
                }
                val source = arg1 as SizeImageSource
                val context = source.context as Context
                val provider = source.databaseProvider as DatabaseProvider
                // A non-empty variant queries the URL for that variant; a null or empty variant
                // uses the default query, and both use the market string and the size unit label.
                var imageUrl: String?
                if (variant != null && variant.length != 0) {
                    val database = provider.get()
                    val market = context.getString(R.string.locale__market)
                    val handle = database.store
                    val kind = AppUtils7.unitLabel(BodyCategory.Size)
                    imageUrl = performSuspending(
                        handle.database,
                        true,
                        false,
                        ImageUrlQuery(market, 2, stageId, kind, variant),
                    ) as String?
                } else {
                    val database = provider.get()
                    val market = context.getString(R.string.locale__market)
                    val handle = database.store
                    val kind = AppUtils7.unitLabel(BodyCategory.Size)
                    imageUrl = performSuspending(
                        handle.database,
                        true,
                        false,
                        DefaultImageUrlQuery(market, stageId, kind, 3),
                    ) as String?
                }
                // The bundled chart is used only when the database has no URL.
                if (imageUrl == null) {
                    // Falls back to the bundled baby size chart for the stage's week.
                    val fallbackContext = (target as ServiceHolder).context as Context
                    // The chart covers pregnancy weeks only, so other stages give null.
                    if (!StageUtils.isPregnancy(stage)) {
                        return null
                    }
                    val week = stage.week
                    val stream: InputStream = fallbackContext.resources.openRawResource(R.raw.baby_size_info)
                    // No entry for the week gives null.
                    val info = JsonResources.findFirst(stream, WeekMatcher(week, 0)) as BabySizeInfo?
                        ?: return null
                    val url = info.imageUrl
                    // The width added as a query parameter is 24 converted by dpToPx for the
                    // fallback context.
                    val width = CommonUtils2.dpToPx(24, fallbackContext)
                    imageUrl = try {
                        Uri.parse(url).buildUpon().appendQueryParameter("width", width.toString()).toString()
                    } catch (e: Throwable) {
                        // If building the URI throws, the chart URL is returned without the width
                        // parameter.
                        return url
                    }
                }
                // Either the database URL or the chart URL with its width parameter.
                return imageUrl
            }
        }
    }
}
