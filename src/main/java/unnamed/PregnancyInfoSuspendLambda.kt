/*
 * Three separate three-argument suspend lambdas share one class, and the kind set by the chosen
 * constructor selects one. Each invoke copies the fixed arguments into a fresh instance, puts the
 * two call arguments into its slots and runs invokeSuspend directly. label drives a two-step state
 * machine: the first step runs at 0, and the step after the single suspension point runs at 1.
 * Slots not needed after suspending are cleared first, so the waiting frame does not keep them
 * alive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Kind 0 turns a consent state into a stream, kind 1 builds the stage header, kind 2 runs a record sync.
class PregnancyInfoSuspendLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resuming with any value other than 0 or 1 reports an illegal state and returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Kinds 0 and 2 hold the first call argument here until their work starts; kind 1 keeps the
     * computed stage here for the resume path.
     */
    @JvmField
    var first: Any? = null

    /**
     * Kinds 0 and 2 hold the second call argument here; kind 1 holds the day selection.
     */
    @JvmField
    var second: Any? = null

    /**
     * Set by the chosen constructor; the same value picks the branch in both invoke and
     * invokeSuspend.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 0 keeps its title here and kind 2 its synchronizer; kind 1 receives the title from each
     * invoke call.
     */
    @JvmField
    var captured: Any? = null

    /**
     * With secondArgument, holds the per-kind fixed inputs: message and source for kind 0,
     * settings and dependencies for kind 1, request and store for kind 2.
     */
    @JvmField
    val firstArgument: Any?

    @JvmField
    val secondArgument: Any?

    constructor(
        synchronizer: RecordSynchronizer,
        request: SyncRequest,
        store: RecordStore,
        completion: Continuation<Any?>?
    ) : super(3, completion) {
        // Kind 2 runs one record sync for each event and snapshot pair passed to invoke.
        kind = 2
        captured = synchronizer
        firstArgument = request
        secondArgument = store
    }

    /**
     * A fresh instance per call keeps label and slots unshared between calls. The return value is
     * the result or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, element: Any?, continuation: Any?): Any? {
        val completion = continuation as Continuation<Any?>
        when (kind) {
            0 -> {
                // Kind 0: value is the collector and element is the consent state.
                val collector = value as StateCollector?
                val lambda = PregnancyInfoSuspendLambda(
                    completion,
                    captured as String,
                    firstArgument as String,
                    secondArgument as ConsentSource
                )
                lambda.first = collector
                lambda.second = element
                // Starting with a Unit success enters label 0, the first step.
                return lambda.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                // Kind 1: element is a title that goes into captured, because this kind's
                // constructor takes only settings and dependencies.
                val selection = value as DaySelection?
                val title = element as String?
                val lambda = PregnancyInfoSuspendLambda(
                    firstArgument as CalendarSettings,
                    secondArgument as StageLabelDependencies,
                    completion
                )
                lambda.second = selection
                lambda.captured = title
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Kind 2: value is the sync event and element is the record snapshot.
                val event = value as SyncEvent?
                val snapshot = element as RecordSnapshot?
                val lambda = PregnancyInfoSuspendLambda(
                    captured as RecordSynchronizer,
                    firstArgument as SyncRequest,
                    secondArgument as RecordStore,
                    completion
                )
                lambda.first = event
                lambda.second = snapshot
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Every branch rethrows a failure carried in result before doing any work.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // A non-zero label means a resume after emitAll suspended; only label 1 is valid
                // there.
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val collector = first as StateCollector
                    // Error, loading and disabled states each become a fresh single-value stream;
                    // the error keeps its reason. A success state becomes a stream from the
                    // captured title, message and source.
                    val state = second as ConsentState?
                    val stream: StateStream = when (state) {
                        is ConsentError -> ValueStream(ConsentError(reason = state.reason), 7)
                        is ConsentLoading -> ValueStream(ConsentLoading(), 7)
                        is ConsentDisabledState -> ValueStream(ConsentDisabledState(null), 7)
                        is ConsentSuccessState -> LambdaStateStream(
                            SuspendBlock(
                                captured as String,
                                firstArgument as String,
                                secondArgument as ConsentSource,
                                null,
                                11
                            )
                        )
                        else -> {
                            // Any other state, including null, goes to the no-match handler.
                            WhenFailures.noBranchMatched()
                            return null
                        }
                    }
                    // Slots are cleared and label is set to 1 before emitAll, so a resume takes
                    // the label 1 path and finishes with Unit.
                    first = null
                    second = null
                    label = 1
                    // If emitAll suspends, this same instance is resumed once the emission ends.
                    if (StreamOperators.emitAll(collector, stream, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val dependencies = secondArgument as StageLabelDependencies
                val context = dependencies.context as Context
                val selection = second as DaySelection?
                val title = captured as String?
                val header: StageHeader = run {
                    val stage: StageDay
                    // On resume, the stage saved in first is used and the header is rebuilt from
                    // it.
                    if (label != 0) {
                        if (label != 1) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        stage = first as StageDay
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // The selection must be non-null here; a null selection throws
                        // NullPointerException.
                        val day = selection!!.day
                        val child = day.child
                        val info = if (child != null) ChildStages.infoOf(child) else null
                        // With no child or no stage info, the branch returns an all-null header
                        // without calling replace.
                        if (info == null) {
                            return@run StageHeader(null, null, null, null)
                        }
                        val settings = firstArgument as CalendarSettings
                        val anchorMillis = info.anchorMillis
                        val timeInMillis = day.calendar.timeInMillis
                        // A second lookup supplies the prenatal flag; a null result counts as
                        // prenatal.
                        val dayInfo = ChildStages.infoOf(child)
                        stage = StageLabels.stageFor(settings, anchorMillis, timeInMillis, dayInfo?.prenatal ?: true)
                        val holder = dependencies.stageHolder as StageHolder
                        // Title, stage and label 1 are saved before replace, so the resume path
                        // can read the stage back from first.
                        second = null
                        captured = title
                        first = stage
                        label = 1
                        holder.replace(null, stage)
                    }
                    val pregnancy = StageKinds.isPregnancy(stage)
                    val week = stage.week
                    var text = ""
                    if (pregnancy) {
                        // Only pregnancy weeks 2 to 41 get text; week 1 or week 42 leaves it
                        // empty.
                        if (week in 2..41) {
                            val resources = context.resources
                            // The trimester ends come from integer resources. A week up to the
                            // first end is trimester 1, up to the second end trimester 2, and up
                            // to the third end trimester 3. A later week gets no trimester.
                            val firstEnd = resources.getInteger(R.integer.first_trimester_end)
                            val secondEnd = resources.getInteger(R.integer.second_trimester_end)
                            val thirdEnd = resources.getInteger(R.integer.third_trimester_end)
                            if (week in 0..firstEnd) {
                                text = resources.getString(R.string.app_calendar__label__trimester_1)
                            } else if (week in (firstEnd + 1)..secondEnd) {
                                text = resources.getString(R.string.app_calendar__label__trimester_2)
                            } else if (week in (secondEnd + 1)..thirdEnd) {
                                text = resources.getString(R.string.app_calendar__label__trimester_3)
                            }
                            // With no trimester, the plain week plural is used. Otherwise the
                            // trimester text is the second format argument. week is both the
                            // quantity and the first argument.
                            text = if (text.isEmpty()) {
                                resources.getQuantityString(
                                    R.plurals.app_calendar__label__week,
                                    week,
                                    week
                                )
                            } else {
                                resources.getQuantityString(
                                    R.plurals.app_calendar__label__week_trimester,
                                    week,
                                    week,
                                    text
                                )
                            }
                        }
                    } else if (StageKinds.isBaby(stage)) {
                        // A stage that is neither pregnancy nor baby keeps the empty text.
                        text = StageLabels.ageLabel(context, stage.day, week)
                    }
                    // The date label is built for every stage, whatever text was produced.
                    val dateText = StageLabels.dateLabel(context, stage)
                    StageHeader(stage, text, title, dateText)
                }
                // This branch returns a header state or null and never the suspended marker.
                return StageHeaderState(header)
            }
            else -> {
                // Read before the label check; on resume both are null because they were cleared
                // before sync.
                val event = first as SyncEvent?
                val snapshot = second as RecordSnapshot?
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val synchronizer = captured as RecordSynchronizer
                    val request = firstArgument as SyncRequest
                    val store = secondArgument as RecordStore
                    first = null
                    second = null
                    label = 1
                    // sync gets this instance as its continuation, so after a suspension it
                    // resumes here at label 1 and returns Unit.
                    if (RecordSynchronizer.sync(synchronizer, request, store, event, snapshot, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Kind 1: captured and both slots start null and are filled by invoke.
     */
    constructor(
        settings: CalendarSettings,
        dependencies: StageLabelDependencies,
        completion: Continuation<Any?>?
    ) : super(3, completion) {
        kind = 1
        firstArgument = settings
        secondArgument = dependencies
    }

    /**
     * completion comes first here, unlike in the other two constructors.
     */
    constructor(
        completion: Continuation<Any?>?,
        title: String,
        message: String,
        source: ConsentSource
    ) : super(3, completion) {
        kind = 0
        captured = title
        firstArgument = message
        secondArgument = source
    }
}
