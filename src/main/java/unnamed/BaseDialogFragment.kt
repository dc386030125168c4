/*
 * Base dialog fragment. onCreate takes dependencies from the app component, registers a
 * date-picker listener when the fragment implements one, and restores the pending request code and
 * the tracked flag; onSaveInstanceState writes both back under the same keys. onResume reports a
 * page view while visible and calls onScreenTracked until the screen counts as tracked. The
 * companion shows an error snackbar on a HardStopDialog.
 */
package unnamed

import com.fenvetix.analytics.PageTracker
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.fenvetix.pregnancytracker.R
import androidx.core.widget.NestedScrollView
import com.fenvetix.abtests.BcRemoteConfig

open class BaseDialogFragment : androidx.fragment.app.DialogFragment() {

    val logTag: String = "BaseDialogFragment"

    private var onboarded = false

    private var screenTracked = false

    /** If set to `false`, [onScreenTracked] is not called on resume. */
    protected open val trackOnResume = true

    private val pendingRequest = ContentDescriptionSource(this, NoOpActivityResultListener())
    private val permissionsHelper =
        ButtonProperties(this, PermissionResultAdapter(this, 1), ::allPermissionsGranted)

    var snackbar: CustomSnackbar? = null
    val snackbarCallback = ReferenceReleaser(this, 1)

    protected lateinit var remoteConfig: BcRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.run {
            providerV.get()
            providerD.get()
            // The cast throws ClassCastException if providerE yields another type.
            remoteConfig = providerE.get() as BcRemoteConfig
            providerJ.get()

            if (this@BaseDialogFragment is DialogResultListener) {
                DatePickerDialogs.registerResultListener(childFragmentManager, this@BaseDialogFragment)
            }
        }
        // Set only after setup, so onResume reports page views only for a fragment whose onCreate
        // has finished.
        onboarded = true
        pendingRequest.requestCode =
            savedInstanceState?.getInt("com.fenvetix.pregbaby.PENDING_REQUEST_CODE", Int.MIN_VALUE)
                ?: Int.MIN_VALUE
        // Restoring the flag keeps onScreenTracked from running again after recreation.
        savedInstanceState?.getBoolean("KEY_IS_SCREEN_TRACKED")?.also { screenTracked = it }
    }

    final override fun onResume() {
        super.onResume()
        if (onboarded && isVisible) {
            PageTracker.trackPageView(this)
        }
        // For example, the first resume calls onScreenTracked and sets the flag, later resumes
        // skip it, and the flag is saved with the instance state.
        if (!screenTracked && trackOnResume) {
            onScreenTracked()
            screenTracked = true
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("com.fenvetix.pregbaby.PENDING_REQUEST_CODE", pendingRequest.requestCode)
        outState.putBoolean("KEY_IS_SCREEN_TRACKED", screenTracked)
    }

    /** Steps of the loyalty streak, from the host's "ARGS.totalSteps" argument; 0 when it passed none. */
    val streakCount: Int
        get() = arguments?.getInt("ARGS.totalSteps") ?: 0

    /** This inflater cloned under the FenveTix2 theme, as the loyalty sheets inflate. */
    val LayoutInflater.themedInflater: LayoutInflater
        get() = cloneInContext(ContextThemeWrapper(context, R.style.FenveTix2_Theme))

    /** Called on resume while the screen has not been tracked yet. */
    open fun onScreenTracked() {}

    open fun allPermissionsGranted() {}

    companion object {
        fun showSnackbar(
            dialog: HardStopDialog,
            v: NestedScrollView? = null,
            message: String,
            t: Throwable? = null,
            block: CustomSnackbar.() -> Unit = {},
            duration: Int = 0
        ): Boolean = dialog.run {
            Logger2.error(logTag, t) { message }
            // Returns false and shows nothing when no view is given and the dialog has no view,
            // such as before its view is created.
            val targetView: View = v ?: view ?: return false
            snackbar?.dismiss()
            AppHelpers2.makeErrorSnackbar(targetView, message, duration)
                .apply { addCallback(snackbarCallback) }
                .apply(block)
                .apply { snackbar = this }
                .updateDuration()
            true
        }
    }
}
