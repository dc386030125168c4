package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The consent manager's state: whether the last consent API request has completed and whether it
 * succeeded, and a signal that observers collect to learn that the consent has changed.
 */
object OneTrustManager {
    @Volatile
    @JvmField
    var consentUpdatedSuccessfully: Boolean = false

    @Volatile
    @JvmField
    var consentApiRequestCompleted: Boolean = false

    @JvmField
    val consentUpdatedFlow: UpdateSignal = UpdateSignal()

    /** Called for every consent broadcast of the SDK: observers of the consent re-read it. */
    @JvmStatic
    fun onConsentChanged() {
        consentUpdatedFlow.signalUpdate()
    }

    /** Counts updates, so that each signal is a new value for the flow's collectors. */
    class UpdateSignal {
        private val updates = MutableStateFlow(0)

        val flow: StateFlow<Int> get() = updates

        fun signalUpdate() {
            updates.update { it + 1 }
        }
    }
}
