/*
 * A two-argument suspend lambda that runs a one-argument transform on its first argument. invoke
 * builds a fresh copy through create, which stores the argument in receiver, and runs that copy at
 * once. Kinds 0 and 1 pass the value read from a ValueSourceImpl and return the transform's
 * result. Kind 2 passes a BlockReceiver and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MappingLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    var receiver: Any? = null
    val kind: Int
    val transform: Function1<Any?, Any?>

    constructor(completion: Continuation<Any?>?, transform: Function1<Any?, Any?>, kind: Int) : super(2, completion) {
        this.kind = kind
        this.transform = transform
    }

    /**
     * Every instance made by this constructor has kind 2.
     */
    constructor(transform: Function1<Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 2
        this.transform = transform
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val mapping = when (kind) {
            0 -> MappingLambda(continuation, transform, 0)
            1 -> MappingLambda(continuation, transform, 1)
            else -> MappingLambda(transform, continuation)
        }
        mapping.receiver = value
        return mapping
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val value = when (kind) {
            // Kinds 0 and 1 need the argument to be a ValueSourceImpl, since invokeSuspend casts
            // receiver to that type.
            0, 1 -> o as ValueSource
            else -> o as BlockReceiver
        }
        return (create(value, o1 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        o.getOrThrow()
        return when (kind) {
            0, 1 -> transform.invoke((receiver as ValueSourceImpl).value())
            else -> {
                transform.invoke(receiver as BlockReceiver)
                Unit
            }
        }
    }
}
