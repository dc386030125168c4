/*
 * Base fragment that fills its injected fields in onCreate and passes activity and permission
 * results to overridable hooks. It reports page views on resume and runs onFirstResume once per
 * saved-state lifetime. It shows error snackbars anchored to its view. The pending request code
 * and the screenTracked flag are written in onSaveInstanceState and read back in onCreate, so both
 * survive recreation. The injected fields, the created flag and the hidden state are all set in
 * onCreate, so they are not ready before it runs.
 */
package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.analytics.PageTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import javax.inject.Inject

open class BaseFragment : Fragment() {

    /**
     * Injected lateinit fields are filled by injectViewFields in onCreate; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var application: PregBabyApplication

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var debugPrefs: AppFeatureFlags

    @Inject
    lateinit var remoteConfig: BcRemoteConfig

    open val logTag: String = "BaseFragment"

    /**
     * Starts at false, is set from isHidden in onCreate and follows every onHiddenChanged;
     * hiddenFlag is the same object, so outside code reads, and may set, this value.
     */
    private val hiddenState = androidx.lifecycle.MutableLiveData(false)
    val hiddenFlag = hiddenState
    /**
     * Set at the end of onCreate; onResume reports a page view only once it is true.
     */
    private var created = false
    /**
     * Marks that onFirstResume has run; it is saved and restored so a recreated fragment does not
     * run onFirstResume again.
     */
    var screenTracked = false

    /** Whether onResume reports the page view; a fragment that tracks its own screen views turns it off. */
    var trackScreenOnResume = true

    /**
     * The snackbar currently shown, if any; showSnackbar replaces it and dismissSnackbar clears
     * it.
     */
    var snackbar: CustomSnackbar? = null

    /**
     * The callback passes each result to handleActivityResult; pendingRequestCode is saved and
     * restored with the instance state.
     */
    val pendingRequest = ContentDescriptionSource(this) { requestCode, resultCode, data ->
        handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission results go to handlePermissionsResult, and allPermissionsGranted is passed by
     * reference to be called by the requester.
     */
    private val permissionRequester =
        ButtonProperties(this, { requestCode, permissions, grantResults ->
            handlePermissionsResult(requestCode, permissions, grantResults)
        }, ::allPermissionsGranted)

    @CallSuper
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    @CallSuper
    open fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    open fun allPermissionsGranted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read, including by the subclass hooks.
        AppComponentHolder.appComponent.injectViewFields(this)
        // A fragment implementing ConsentListener or ResultCallback5 is registered for the
        // matching picker results on its child fragment manager.
        if (this is ConsentListener) {
            DatePickerDialogs.registerResultListener(childFragmentManager, this)
        }
        if (this is ResultCallback5) {
            TimePickers.registerResultListener(childFragmentManager, this)
        }
        hiddenState.setValue(isHidden)
        created = true
        // Int.MIN_VALUE stands for no pending request
        pendingRequest.pendingRequestCode = savedInstanceState?.getInt(
            KEY_PENDING_REQUEST, Int.MIN_VALUE
        )
            ?: Int.MIN_VALUE
        // Without saved state, screenTracked stays false, so the first onResume runs
        // onFirstResume.
        if (savedInstanceState != null) {
            screenTracked = savedInstanceState.getBoolean(KEY_IS_SCREEN_TRACKED)
        }
    }

    /**
     * Final, so subclasses cannot override it and should observe hiddenFlag instead.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState.setValue(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Only reports once onCreate has run and the fragment is visible, not hidden, unless the
        // fragment reports its screen views itself (trackScreenOnResume off).
        if (created && isVisible && trackScreenOnResume) {
            PageTracker.trackPageView(this)
        }
        // autoLoadEnabled is a val set to true, so this reduces to screenTracked being false; the
        // flag is set after onFirstResume, so if that hook throws, it runs again on the next
        // resume.
        if (!screenTracked && autoLoadEnabled) {
            onFirstResume()
            screenTracked = true
        }
    }

    @CallSuper
    open fun onFirstResume() {}

    val autoLoadEnabled: Boolean = true

    /**
     * Writes the two values that onCreate reads back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PENDING_REQUEST, pendingRequest.pendingRequestCode)
        outState.putBoolean(KEY_IS_SCREEN_TRACKED, screenTracked)
    }

    open fun openBrowser(context: Context, url: String) {
        // An empty url returns without starting any activity.
        if(url.isEmpty())
            return
        startActivity(WebViewActivity.createWebViewIntent(context, url))
    }

    /**
     * Opens [url] in the app's web view screen, as [openBrowser] does; the stage detail pages
     * (StageDetailsBaseFragment) open links their own way.
     */
    open fun openWebView(context: Context, url: String) = openBrowser(context, url)

    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Re-shows a snackbar that closed by timeout, so a LENGTH_LONG bar comes back after it times
     * out; a swipe, an action or dismiss() does not bring it back.
     */
    private val snackbarCallback = object : BaseTransientBottomBar.BaseCallback<BottomBarBase>() {
        override fun onDismissed(transientBottomBar: BottomBarBase?, event: Int) {
            if (event == DISMISS_EVENT_TIMEOUT) transientBottomBar?.show()
        }
    }

    /**
     * Shows [message] in an error snackbar over this fragment's view (see the companion's
     * showSnackbar), logging [error]; [action], when given, is the snackbar's retry action.
     */
    fun showSnackbar(message: String, error: Throwable? = null, action: ((CustomSnackbar) -> Unit)? = null): Boolean =
        showSnackbar(this, message, error = error, action = { bar -> if (action != null) bar.setAction(R.string.retry) { action(bar) } })

    companion object {
        private const val KEY_PENDING_REQUEST = "com.fenvetix.pregbaby.PENDING_REQUEST_CODE"
        private const val KEY_IS_SCREEN_TRACKED = "KEY_IS_SCREEN_TRACKED"

        fun showAuthorizationError(
            fragment: BaseFragment,
            retryAction: () -> Unit
        ): Boolean {
            // LENGTH_INDEFINITE with a retry action that calls retryAction; the load-error variant
            // below works the same way.
            return showSnackbar(fragment, fragment.getString(R.string.my_profile__error__message__authorization), BaseTransientBottomBar.LENGTH_INDEFINITE, action = { it.setAction(R.string.retry) { retryAction() } })
        }

        fun showLoadError(
            fragment: BaseFragment,
            retryAction: () -> Unit
        ): Boolean {
            return showSnackbar(fragment, fragment.getString(R.string.error__general__load_content), BaseTransientBottomBar.LENGTH_INDEFINITE, action = { it.setAction(R.string.retry) { retryAction() } })
        }

        fun showSnackbar(
            fragment: BaseFragment,
            message: String,
            duration: Int = BaseTransientBottomBar.LENGTH_LONG,
            error: Throwable? = null,
            action: ((CustomSnackbar) -> Unit) = {}
        ): Boolean {
            // The message is logged before the view check, so it is logged even when no snackbar
            // can be shown.
            Logger2.log(fragment.logTag, error) {
                message
            }
            // Returns false when the fragment has no view, for example before its view is created
            // or after it is destroyed.
            val anchor = fragment.view ?: return false

            // Dismissing the old bar through dismiss() is a manual dismiss, so snackbarCallback
            // does not re-show it.
            fragment.snackbar?.dismiss()

            val snackbar = AppHelpers2.makeErrorSnackbar(anchor, message, duration)
            snackbar.addCallback(fragment.snackbarCallback)
            // The action is applied before show, so a retry button is in place when the bar
            // appears.
            action(snackbar)
            fragment.snackbar = snackbar
            snackbar.show()
            return true
        }
    }
}
