/*
 * Returns the splash activity's view-model store for kind 0, and its default creation extras for
 * any other kind.
 */
package unnamed

import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity

class ViewModelStoreLambda(
    val activity: SplashActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
