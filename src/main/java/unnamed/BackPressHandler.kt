package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Hands an activity's system back to [onBack] while the activity is at least started (the
 * dispatcher's callback tied to the activity's lifecycle), in place of the default finish.
 */
object BackPressHandler {

    @JvmStatic
    fun register(activity: ComponentActivity, onBack: () -> Unit): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        activity.onBackPressedDispatcher.addCallback(activity, callback)
        return callback
    }
}
