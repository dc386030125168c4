/*
 * A suspend function of two lists whose kind picks the result. With kind 0 it wraps the lists in a
 * SymptomsPage. With any other kind it joins them and sorts the result by two keys. Each invoke
 * call builds a fresh instance holding both lists and runs invokeSuspend at once, so the receiver
 * only supplies kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

class ListCombineLambda(
    arity: Int,
    cont: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(arity, cont), Function3<List<Any?>, List<Any?>, Continuation<Any?>?, Any?> {
    var firstList: List<Any?>? = null
    var secondList: List<Any?>? = null
    override fun invoke(list: List<Any?>, t: List<Any?>, c: Continuation<Any?>?): Any? {
        return when (kind) {
            0 -> {
                val cb = ListCombineLambda(3, c, 0)
                cb.firstList = list
                cb.secondList = t
                cb.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val cb = ListCombineLambda(3, c, 1)
                cb.firstList = list
                cb.secondList = t
                cb.invokeSuspend(Result.success(Unit))
            }
        }
    }
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val first = firstList!!
                val second = secondList!!
                // A failure passed in is rethrown here, before any result is built.
                result.getOrThrow()
                SymptomsPage(first, second)
            }
            else -> {
                // The first list's items come before the second's, and sortedWith is stable, so
                // items equal on both keys keep that order.
                val first = firstList!!
                val second = secondList!!
                result.getOrThrow()
                (first + second).sortedWith(ComparatorFactory.byKeys(
                    SelectorLambda(10), SelectorLambda(11)))
            }
        }
    }
}
