package unnamed

import android.content.Intent

/**
 * Receives an activity result forwarded by a host screen.
 */
fun interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
