package unnamed

/**
 * The runtime-permission answers of a screen: [onResult] receives each answer (request code,
 * permissions and their grant results), and [onAllGranted] is the screen's step once every
 * permission it asked for is granted.
 */
class ButtonProperties(
    val owner: Any,
    val onResult: (requestCode: Int, permissions: Array<String>, grantResults: IntArray) -> Unit,
    val onAllGranted: () -> Unit,
) {
    constructor(owner: Any, onResult: PermissionResultAdapter, onAllGranted: () -> Unit) :
        this(owner, onResult::dispatchRequestPermissionsResult, onAllGranted)
}
