@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The kind picks the operator, source is the upstream and arg its parameter, all cast per kind; a
 * mismatched pair throws ClassCastException when collected.
 */
class FlowOperator2(val kind: Int, val source: Any?, val arg: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<Any?>).collect(CaseDispatcher(collector, arg as SymptomTrackerViewModel, 3))
            }

            // Kinds 1 to 3 share source and holder types and differ only in the
            // DependencyCollector mode.
            1 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 0))
            }

            2 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 1))
            }

            3 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 2))
            }

            4 -> {
                (source as Flow<Any?>).collect(FlowTransform(0, collector, arg as AppCalendarTimelineViewModel))
            }

            5 -> {
                (source as FlowOperator).collect(ApplicationFlowAdapter(collector, arg as Application, 0))
            }

            6 -> {
                (source as Flow<Any?>).collect(
                    FlowTransform(
                        1,
                        collector,
                        arg as TransformSource
                    )
                )
            }

            7 -> {
                (source as Flow<Any?>).collect(FlowTransform(2, collector, arg as PromotionsViewModel))
            }

            8 -> {
                (source as CollectorAdapter2).collect(
                    FlowTransform(
                        3,
                        collector,
                        arg as UserChild
                    )
                )
            }

            9 -> {
                (source as Flow<Any?>).collect(FlowTransform(4, collector, arg as BlockSource))
            }

            10 -> {
                (source as Flow<Any?>).collect(FlowTransform(5, collector, arg as WeekRangeResolver))
            }

            11 -> {
                (source as Flow<Any?>).collect(StageCardFilter(collector, arg as StageCardSource, 0))
            }

            12 -> {
                (source as FlowOperator2).collect(FlowTransform(6, collector, arg as NodeParser))
            }

            13 -> {
                (source as FlowOperator2).collect(StageCardFilter(collector, arg as StageCardSource, 1))
            }

            14 -> {
                (source as Flow<Any?>).collect(ChecklistFlowMapper(collector, arg as ActiveChildViewModel, 0))
            }

            15 -> {
                (source as FlowOperator).collect(ChecklistFlowMapper(collector, arg as ActiveChildViewModel, 1))
            }

            16 -> {
                (source as Flow<Any?>).collect(GroupsCardMapper(collector, arg as FlowTransformer, 0))
            }

            17 -> {
                (source as FlowOperator2).collect(GroupsCardMapper(collector, arg as FlowTransformer, 1))
            }

            18 -> {
                (source as Flow<Any?>).collect(
                    BabyNamesGameRepository(
                        collector,
                        arg as FeedRepository,
                        5
                    )
                )
            }

            19 -> {
                (source as Flow<Any?>).collect(
                    FlowTransform(
                        8,
                        collector,
                        arg as GroupJoinViewModel
                    )
                )
            }

            20 -> {
                (source as FlowOperator).collect(ChecklistFlagStep(collector, arg as PregBabyApplication, 1))
            }

            21 -> {
                (source as FlowOperator2).collect(FlowTransform(9, collector, arg as AddressCaptureRepository))
            }

            22 -> {
                (source as FlowBuilder<*>).collect(
                    FlowTransform(
                        10,
                        collector,
                        arg as ConsentEntry
                    )
                )
            }

            23 -> {
                (source as FlowTransformWrapper).collect(BabyNamesGameRepository(collector, arg as CardsDao, 14))
            }

            24 -> {
                // Null when the upstream completed normally; exceptions thrown by the downstream
                // collector are rethrown rather than returned here.
                val cause = (source as Flow<Any?>).catchImpl(collector)
                if (cause != null) {
                    val catchProbe = arg as suspend FlowCollector<Any?>.(Throwable) -> Unit
                    // The handler receives the collector, so it can emit fallback values after the
                    // failure.
                    catchProbe.invoke(collector, cause)
                }
            }

            25 -> {
                // Counts retries already made, so the predicate sees 0 for the first failure.
                var attempt = 0L
                while (true) {
                    // Each pass collects the upstream again from the start; a normal completion
                    // ends the loop.
                    val cause = (source as Flow<Any?>).catchImpl(collector) ?: return
                    // kotlinx retryWhen's predicate: (cause, attempt) on the collector.
                    val retryProbe = arg as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                    // Once the predicate returns false, the last cause propagates to the caller.
                    if (retryProbe.invoke(collector, cause, attempt))
                        attempt++
                    else
                        throw cause
                }
            }

            26 -> {
                // This collector instance is the abort owner, so its own AbortFlowException can be
                // told apart from others.
                val safeCollector = FlowTransform(arg as SwitchedSuspendLambda2, collector)
                try {
                    (source as SourceFlow).collect(safeCollector)
                } catch (e: AbortFlowException) {
                    // An abort raised by another collector belongs to an outer operator and must
                    // keep propagating.
                    if (e.owner !== safeCollector) throw e
                    // Aborted by this collector itself: stop quietly unless the coroutine was cancelled.
                    currentCoroutineContext().ensureActive()
                }
            }

            27 -> {
                // kotlinx's distinctUntilChanged with arg as the equivalence test (old, new).
                val areEquivalent = arg as (Any?, Any?) -> Boolean
                (source as Flow<Any?>).distinctUntilChanged(areEquivalent).collect(collector)
            }

            28 -> {
                val source = (source as Array<Flow<Any?>>)
                // kotlinx's three-flow combine; arg is the compiled suspend transform (a, b, c, continuation).
                val transformProbe =
                    arg as Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>
                // Emits only once every flow has produced a value, then after each new one.
                combine(source[0], source[1], source[2]) { a, b, c ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transformProbe.invoke(a, b, c, continuation) }
                }.collect(collector)
            }

            else -> {
                val source = (source as Array<Flow<Any?>>)
                val transformProbe =
                    arg as Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>
                // Same as kind 28, with four flows.
                combine(source[0], source[1], source[2], source[3]) { a, b, c, d ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transformProbe.invoke(a, b, c, d, continuation) }
                }.collect(collector)
            }
        }
    }
}
