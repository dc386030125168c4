/*
 * Suspend callable that returns whatever fetching from source yields, and carries a variant
 * number.
 */
package unnamed

class ChoiceSuspendLambda(private val source: ChildNodeHandle, val variant: Int) {

    suspend operator fun invoke(): Any? = source.fetch()
}
