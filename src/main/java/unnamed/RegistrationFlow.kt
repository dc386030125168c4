package unnamed

import android.app.Activity
import android.content.Intent
import com.fenvetix.pregbaby.util.navigateUpToParent

/**
 * Ends the sign-up flow from its last screen: the screen's parent starts in a fresh task, so Back
 * cannot return into registration (as the offers and widget promotion screens leave it), then
 * [onDone] runs.
 */
fun Activity.continueRegistration(onDone: () -> Unit) {
    navigateUpToParent {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        DeepLinkUtils.forwardDeepLink(this@continueRegistration, this)
    }
    onDone()
}
