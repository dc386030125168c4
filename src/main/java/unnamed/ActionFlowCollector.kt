/*
 * Collects the repository flow into a DetachedTaggedSuspendFunction that wraps the target, tagged
 * 5 when mode is 0 and 6 for any other mode.
 */
package unnamed

internal class ActionFlowCollector(private val mode: Int, private val repository: Flow2<Any?>) {

    suspend operator fun invoke(target: Any?) {

        when (mode) {
            0 -> repository.collect(
                DetachedTaggedSuspendFunction(target, 5),
            )

            else -> repository.collect(
                DetachedTaggedSuspendFunction(target, 6),
            )
        }
    }
}
