package unnamed

import android.content.Intent

/**
 * Base for the tools' fragments (the calendar tabs build on it): the signed-in user, and
 * [navigation], which starts a screen for its result and hands the result back to
 * handleActivityResult.
 */
abstract class ToolBaseFragment : BaseFragment() {

    /** Starts the tools' screens from this fragment. */
    val navigation: ToolNavigation by lazy { ToolNavigation(this) }

    /** The signed-in user, or null when signed out or not loaded yet. */
    fun currentUser(): User2? = UserSession.currentUser()

    @Deprecated("Results come back through handleActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    /** Starts screens for a result on behalf of [fragment]. */
    class ToolNavigation(private val fragment: ToolBaseFragment) {

        fun startForResult(intent: Intent, requestCode: Int) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
