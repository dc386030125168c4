/*
 * Suspend function that returns a list held by the DependencyHolder: variant 0 reads quinary, any
 * other value reads tertiary.
 */
package unnamed

class ListFlowLambda(private val source: DependencyHolder, private val variant: Int) :
    suspend (WorkScope) -> List<*> {
    override suspend fun invoke(scope: WorkScope): List<*> {
        if (variant == 0) {
            return (source.quinary).value as List<*>
        } else {
            return (source.tertiary).value as List<*>
        }
    }
}
