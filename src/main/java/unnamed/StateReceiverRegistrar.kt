package unnamed

import android.content.IntentFilter

/**
 * Registers one broadcast receiver for the actions of createFilter with the holder's context, and
 * unregisters it. Split from StoreHelper (R8 merged it there).
 */
abstract class StateReceiverRegistrar {
    var store: Any? = null
    var holder: Any? = null

    constructor(delegateHolder: TintDelegateHolder) {
        store = delegateHolder
    }

    fun registerReceiver() {
        // This runs first so that a repeated call never leaves two registrations.
        unregisterReceiver()
        val filter = createFilter()
        // With no actions nothing is registered, and holder stays null.
        if (filter.countActions() == 0) {
            return
        }

        if (holder == null) {
            holder = StateChangeReceiver(this, 0)
        }

        (store as TintDelegateHolder).context.registerReceiver(holder as StateChangeReceiver, filter)
    }

    fun unregisterReceiver() {
        val receiver = holder as StateChangeReceiver?
        if (receiver != null) {
            try {
                (store as TintDelegateHolder).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Cleared so the next registerReceiver creates a fresh receiver.
            holder = null
        }
    }

    abstract fun createFilter(): IntentFilter
}
