/*
 * Kind 0 calls refreshOnResume once; any other kind passes it to owner.repeatOnLifecycle with the
 * RESUMED state.
 */
package unnamed

class RepeatOnLifecycleLambda(
    private val owner: LifecycleScreen,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            LifecycleScreen.refreshOnResume(owner)
        } else {
            owner.repeatOnLifecycle(LifecycleState.RESUMED) {
                LifecycleScreen.refreshOnResume(owner)
            }
        }
    }

}
