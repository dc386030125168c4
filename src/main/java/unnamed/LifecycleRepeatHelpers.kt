package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import kotlinx.coroutines.CoroutineScope

/**
 * androidx library code that R8 had merged into AppUtils7 (lifecycle's repeatOnLifecycle, core's
 * light status bar switch); no app code calls it here (the app calls the androidx originals), and
 * it stays out of the build like the other library copies named in the README.
 */
object LifecycleRepeatHelpers {
    @JvmStatic
    suspend fun repeatOnLifecycle(
        lifecycle: LifecycleSource,
        state: LifecycleState,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // INITIALIZED is rejected with a warning, not an exception, and block never runs then.
        if (state !== LifecycleState.INITIALIZED) {
            // lifecycle must be a TrackedLifecycle or the cast throws; a destroyed lifecycle
            // returns at once without running block.
            if ((lifecycle as TrackedLifecycle).currentState === LifecycleState.DESTROYED) {
                return
            }
            CoroutineScopes.runScoped(ScopedSuspendBlock(lifecycle, state, block, null, 17))
            return
        }
        Logger3.warn("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
    }

    @JvmStatic
    suspend fun repeatOnLifecycle(
        owner: LifecycleSourceOwner,
        state: LifecycleState,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        repeatOnLifecycle(owner.lifecycle, state, block)
    }

    @JvmStatic
    fun setLightStatusBar(window: Window, enabled: Boolean) {
        // API 35 and up and API 30 to 34 use separate WindowAppearance calls; older levels
        // edit the decor view's system UI flags.
        if (Build.VERSION_CODES.VANILLA_ICE_CREAM <= Build.VERSION.SDK_INT) {
            WindowAppearance.setLightStatusBar35(window, enabled)
        } else if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            WindowAppearance.setLightStatusBar30(window, enabled)
        } else {
            val view = window.getDecorView()
            var flags = view.getSystemUiVisibility()
            // Light status bar flag
            val layoutFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (enabled) flags = flags or layoutFlags
            else flags = flags and layoutFlags.inv()

            view.setSystemUiVisibility(flags)
        }
    }
}
