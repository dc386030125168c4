package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The runtime-permission answers of a screen: [onResult] receives each answer (request code,
 * permissions and their grant results), and [onAllGranted] is the screen's step once every
 * permission it asked for is granted.
 *
 * [launcher] asks for [permissions] through the owner's activity-result registry (registered when
 * the screen is built, as the registry requires); [requestState] is -1 until the screen first asks,
 * and the screen sets it before launching so that it asks only once.
 */
class ButtonProperties(
    val owner: Any,
    val onResult: (requestCode: Int, permissions: Array<String>, grantResults: IntArray) -> Unit,
    val onAllGranted: () -> Unit,
) {
    constructor(owner: Any, onResult: PermissionResultAdapter, onAllGranted: () -> Unit) :
        this(owner, onResult::dispatchRequestPermissionsResult, onAllGranted)

    /** -1 before the first request; the screen's own marker once it has asked. */
    var requestState: Int = -1

    /** The permissions of the latest request, in the order they were asked for. */
    var permissions: Array<String> = emptyArray()

    val launcher: ActivityResultLauncher<Array<String>> =
        (owner as ActivityResultCaller).registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { answers ->
            // The answers are reported in the order the permissions were asked for.
            val asked = permissions
            val grantResults = IntArray(asked.size) { index ->
                if (answers[asked[index]] == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }
            onResult(requestState, asked, grantResults)
            if (asked.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onAllGranted()
            }
        }
}
