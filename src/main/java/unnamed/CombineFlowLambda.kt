/*
 * Acts as a suspending three-argument function for combining flows. Each call builds a fresh copy
 * holding the collector and an array of values, then runs a small state machine. With arity 0 the
 * block maps the first three values, and the result is emitted to the collector. With any other
 * arity the block gets the collector plus the first two values and does its own emitting. The
 * label field records the step to resume at after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The SuspendLambda arity is 3, matching invoke's collector, values and continuation parameters.
 */
class CombineFlowLambda(
    completion: Continuation<Any?>?,
    private val block: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val arity: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * 0 before the block runs, 1 while waiting on the block, 2 while waiting on emit.
     */
    private var label = 0
    private var collector: FlowCollector<Any?>? = null
    private var args: Array<Any?>? = null

    /**
     * A new instance is made per call because label, collector and args belong to one run; the two
     * branches differ only in the arity they pass on.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val target = p1 as FlowCollector<Any?>?
        val values = p2 as Array<Any?>?
        val continuation = p3 as Continuation<Any?>?
        return when (arity) {
            0 -> {
                val lambda = CombineFlowLambda(continuation, block, 0)
                lambda.collector = target
                lambda.args = values
                lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val lambda = CombineFlowLambda(continuation, block, 1)
                lambda.collector = target
                lambda.args = values
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (arity) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val target: FlowCollector<Any?>?
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        target = collector
                        // args must have been set by invoke before this first step, otherwise the
                        // non-null assertion throws.
                        val values = args!!
                        label = 1
                        // Transforms the three combined values, then emits the result
                        value = block.invoke(values[0], values[1], values[2], this)
                        if (value == suspended) return suspended
                    }
                    1 -> {
                        target = collector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The collector is cleared before emitting, since the label 2 step no longer reads
                // it.
                collector = null
                label = 2
                val emitTarget = target!!
                // This object is the completion, so an emit that suspends later resumes
                // invokeSuspend at label 2, which just returns Unit.
                if ((suspend { emitTarget.emit(value) }).startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                Unit
            }
            else -> {
                val suspended2 = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = collector
                        val values = args!!
                        label = 1
                        // The block receives the collector and emits by itself
                        val blockResult = block.invoke(target, values[0], values[1], this)
                        if (blockResult == suspended2) return suspended2
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
