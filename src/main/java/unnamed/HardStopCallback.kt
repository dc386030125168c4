package unnamed

/**
 * The host of HardStopDialog (its parent fragment, else its activity): told whether the user
 * completed the blocking consent step or cancelled it.
 */
interface HardStopCallback {
    fun onHardStopCompleted()

    fun onHardStopCancelled()
}
