package unnamed

import androidx.core.splashscreen.SplashScreen

/**
 * Keeps the system splash screen up for as long as the splash activity is shown: the activity only
 * routes (to the main tabs or the welcome screen, once the auth state arrives) and finishes, so the
 * splash stays until the next screen replaces it. [kind] is the condition's index among the app's
 * splash conditions; the splash activity passes 29.
 */
class KeepSplashCondition(@JvmField val kind: Int) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
