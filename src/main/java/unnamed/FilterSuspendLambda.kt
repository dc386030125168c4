/*
 * Four-argument suspend lambda whose arity field chooses its result. Arities 0 to 3 pair a
 * DataSource2 with a GenericLoadingState built from two flags. Any other arity builds
 * BabyNamesListData from a list of pages. invoke makes a fresh instance that holds the arguments
 * and runs invokeSuspend on it at once, so the receiving instance only supplies arity and, in the
 * first case, source.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FilterSuspendLambda : SuspendLambda, Function4<Any?, Any?, Any?, Any?, Any?> {
    var source: Any?
    var first = false
    var second = false
    val arity: Int

    constructor(source: DataSource2, completion: Continuation<Any?>?, arity: Int) : super(4, completion) {
        this.arity = arity
        this.source = source
    }

    /**
     * The arity argument goes only to the superclass; the field is set to 4, so instances built
     * here always take the page-list branch.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.arity = 4
        source = null
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
            when (arity) {
                // p1 is ignored here: source comes from this instance, and p2 and p3 are the two
                // flags.
                0, 1, 2, 3 -> FilterSuspendLambda(
                        source as DataSource2, p4 as Continuation<Any?>, arity).apply {
                    first = p2 as Boolean
                    second = p3 as Boolean
                }
                        .invokeSuspend(Result.success(Unit))

                else -> FilterSuspendLambda(4, p4 as Continuation<Any?>).apply {
                    source = p1 as List<*>
                    first = p2 as Boolean
                    second = p3 as Boolean
                }
                        .invokeSuspend(Result.success(Unit))
            }

    override fun invokeSuspend(result: Result<Any?>): Any? =
            when (arity) {
                0, 1, 2, 3 -> {
                    val prevPageState = first
                    val nextPageState = second
                    // A failure passed in is rethrown before any result is built.
                    result.getOrThrow()
                    val currentList = source as DataSource2
                    val state = GenericLoadingState(currentList, prevPageState, nextPageState)
                    Pair(currentList, state)
                }

                else -> {
                    val prevPageState = first
                    val nextPageState = second
                    result.getOrThrow()
                    val source = source as List<*>
                    // hasNextPage is read from the first page only, and an empty list gives false.
                    val prependPages = source.firstOrNull()?.let {
                        it as BabyNamesPage
                        it.hasNextPage
                    } ?: false
                    // endReached is true only when every page has no names and both flags are
                    // false; an empty list with both flags false gives true, because all on an
                    // empty list is true.
                    val appendPages =
                            source.all { ((it as BabyNamesPage).babyNames.isEmpty()) }
                                    .takeIf { !prevPageState && !nextPageState } ?: false
                    val data = BabyNamesListData(list = source,
                                                 hasNextPage = prependPages,
                                                 endReached = appendPages,
                                                 loadingPrevPage = prevPageState,
                                                 loadingNextPage = nextPageState)
                    LazyResult(data, true)
                }
            }
}
