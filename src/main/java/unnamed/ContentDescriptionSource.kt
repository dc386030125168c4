package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result request a screen (activity, fragment or dialog fragment) has in flight: its
 * host, the listener its result goes to, and the request code, which the host saves and restores
 * across recreation (Int.MIN_VALUE when none is pending).
 */
class ContentDescriptionSource(
    val host: Any,
    val listener: ActivityResultListener,
) {
    var requestCode: Int = Int.MIN_VALUE

    /**
     * Registered with the host while it is built (activities and fragments allow it only then); the
     * result goes to [listener] with the request code of the launch, which is then cleared.
     */
    private val launcher: ActivityResultLauncher<Intent>? = (host as? ActivityResultCaller)
        ?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val code = requestCode
            requestCode = Int.MIN_VALUE
            listener.onActivityResult(code, result.resultCode, result.data)
        }

    /** Starts [intent] for a result, which comes back to the listener under [requestCode]. */
    fun launch(intent: Intent, requestCode: Int) {
        this.requestCode = requestCode
        requireNotNull(launcher) { "The host cannot start activities for a result: $host" }.launch(intent)
    }

    /** The same code under the name BaseFragment uses. */
    var pendingRequestCode: Int
        get() = requestCode
        set(value) {
            requestCode = value
        }
}
