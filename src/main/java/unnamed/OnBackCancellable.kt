/*
 * Unregisters one back-press callback from its dispatcher. It removes the callback from the deque
 * and signals cancellation if that callback's gesture was in progress. Then it detaches this
 * handle, runs the enabled-changed hook once and clears it.
 */
package unnamed

class OnBackCancellable(
    val stack: BackPressDispatcher,
    val callback: BackPressCallback,
) : CancellableHandle {
    override fun cancel() {
        val deque = stack.callbacks
        deque.remove(callback)
        if (stack.inProgressCallback == callback) {
            callback.handleOnBackCancelled()
            stack.inProgressCallback = null
        }
        callback.removeCancellable(this)
        val function: kotlin.jvm.functions.Function0<Unit>? = callback.`getEnabledChangedCallback$activity_release`()
        if (function != null) {
            function.invoke()
        }
        callback.`setEnabledChangedCallback$activity_release`(null)
    }
}
