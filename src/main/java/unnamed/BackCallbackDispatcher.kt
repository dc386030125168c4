/*
 * Routes back-swipe events to the owner's callbacks. Kind 0 stores the last enabled callback as
 * active and starts it. Any other kind sends progress to the active callback, or to the last
 * enabled one if none is active.
 */
package unnamed

class BackCallbackDispatcher(
    private val kind: Int,
    private val owner: BackDispatcher,
) : (BackSwipeEvent) -> Unit {
    override fun invoke(backEvent: BackSwipeEvent) {
        when (kind) {
            0 -> {
                owner.activeCallback = owner.callbacks.lastOrNull { it.isEnabled }
                owner.activeCallback?.handleOnBackStarted(backEvent)
            }
            else -> {
                val callback = owner.activeCallback ?: owner.callbacks.lastOrNull { it.isEnabled }
                callback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
