/*
 * Base class for the app's activities. onCreate injects dependencies, restores the pending request
 * code, applies the stored night-mode choice, and registers push and picker listeners. It also
 * starts collecting consent state when the screen requires it. onResume and onPause drive theme
 * reset, screen tracking and Comscore foreground notices, and onSaveInstanceState writes the
 * request code back under the key onCreate reads. startActivity reroutes some view intents, and
 * the companion helpers keep at most one error snackbar per activity.
 */
package unnamed

import com.fenvetix.analytics.PageTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.comscore.Analytics
import com.google.android.material.snackbar.Snackbar
import com.localytics.androidx.Localytics
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.fenvetix.abtests.BcRemoteConfig

abstract class BaseActivity : ParentActivityHost() {
    private val logTag = "BaseActivity"

    @Suppress("MemberVisibilityCanBePrivate")
    open val isAllowDisplay = true

    @Suppress("MemberVisibilityCanBePrivate")
    open val isConsentRequired = true

    /**
     * Attached to every snackbar that showSnackbar builds for this activity.
     */
    private val snackbarCallback = ReferenceReleaser(this, 0)
    var snackbar: CustomSnackbar? = null

    protected var screenTracked = true
    protected val trackOnResume = true
    var resumed = false
        protected set

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var debugPrefs: AppFeatureFlags

    @Inject
    lateinit var endpoints: Analytics2

    @Inject
    lateinit var trackingHelper: AppRepository

    @Inject
    lateinit var userConsentStatusViewModelFactory: ViewModelFactory

    lateinit var remoteConfig: BcRemoteConfig

    lateinit var app: PregBabyApplication

    /**
     * Its requestCode survives recreation: it is saved in onSaveInstanceState and read back in
     * onCreate, and it is NO_VALUE when nothing was saved.
     */
    val pendingRequest = ContentDescriptionSource(this, ActivityResultAdapter(this))
    /**
     * Gets ::allPermissionsGranted as its callback, which subclasses override to react to granted
     * permissions.
     */
    val permissionsHelper =
        ButtonProperties(this, PermissionResultAdapter(this, 0), ::allPermissionsGranted)

    open fun getTag2(): String = logTag

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before prefs is read below; reading a lateinit field before this would
        // throw.
        App.appComponent.injectActivityFields(this)

        // On a fresh start savedInstanceState is null, so the code falls back to NO_VALUE
        // (Int.MIN_VALUE).
        pendingRequest.requestCode =
            savedInstanceState?.getInt("com.fenvetix.pregbaby.PENDING_REQUEST_CODE", NO_VALUE) ?: NO_VALUE

        when (prefs.nightModeState.get()) {
            ThemeMode.Light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.Dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeMode.System -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        Localytics.registerPush()

        // A listener is registered only when the activity implements the matching result
        // interface.
        if (this is DialogResultListener) {
            DatePickerDialogs.registerResultListener(supportFragmentManager, this)
        }

        if (this is ResultCallback5) {
            TimePickers.registerResultListener(supportFragmentManager, this)
        }

        if (isConsentRequired) {
            val viewModel = ViewModelProvider(this, userConsentStatusViewModelFactory).get<UserConsentViewModel>()
            // The collection runs in lifecycleScope, so it ends when the activity is destroyed;
            // the emitted values are not used here.
            lifecycleScope.launch { viewModel.consentStateFlow.collect { } }
        } else {
            Logger2.info("UserConsentStatus", null) { "Not observed in ${getTag2()}" }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Up navigation (by default it finishes this activity) reports the item as handled.
        android.R.id.home -> onUpNavigation().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    /** The toolbar's up button: finishes this activity; screens with a parent of their own override it. */
    open fun onUpNavigation() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes the next onResume call resetTheme again.
        resumed = false
        Analytics.notifyExitForeground()
    }

    override fun onResume() {
        super.onResume()
        // trackOnResume is a non-open val set to true, so this depends only on resumed. For
        // example, the first resume resets the theme and sets the flag, the flag is cleared on
        // pause, and the next resume resets the theme again.
        if (trackOnResume && !resumed) {
            resetTheme()
            resumed = true
        }
        // Subclasses can set screenTracked to false to skip trackScreen on resume.
        if (screenTracked) {
            trackScreen()
        }
        Analytics.notifyEnterForeground()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("com.fenvetix.pregbaby.PENDING_REQUEST_CODE", pendingRequest.requestCode)
    }

    /**
     * If the framework's title update throws IndexOutOfBoundsException, the error is logged and
     * the title is set through the AppCompat delegate instead; runCatching discards any failure of
     * that retry.
     */
    final override fun onTitleChanged(title: CharSequence?, color: Int) {
        try {
            super.onTitleChanged(title, color)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.warn(getTag2(), e) { "Failed to update title" }
            runCatching { delegate.setTitle(title) }
        }
    }

    /**
     * A VIEW intent whose extras hold both the Custom Tabs instant-apps and share-state keys, and
     * whose data string is not empty, is replaced by AppFirstUtils.createBrowserIntent of that
     * string. Every other intent, including null, is passed on unchanged.
     */
    final override fun startActivity(intent: Intent?, options: Bundle?) {
        when {
            intent != null && intent.action == Intent.ACTION_VIEW ->
                intent.extras.let { bundle ->
                    if (bundle != null
                        && bundle.containsKey(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS)
                        && bundle.containsKey(CustomTabsIntent.EXTRA_SHARE_STATE)
                    )
                        intent.dataString.let {
                            if (it.isNullOrEmpty()) intent
                            else AppFirstUtils.createBrowserIntent(it)
                        }
                    else intent
                }
            else -> intent
        }.let {
            super.startActivity(it, options)
        }
    }

    /** Reports this screen's view on resume; screens with their own analytics override it. */
    open fun trackScreen() {
        PageTracker.trackPageView(this)
    }

    open fun resetTheme() {
        SnowplowManager.resetPreviousScreenData()
    }

    open fun allPermissionsGranted() {}

    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun openUrl(context: Context, url: String) {
        // An empty URL is ignored, so no web view opens.
        if (url.isEmpty()) return
        startActivity(WebViewActivity.createWebViewIntent(context, url, false))
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    open fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults : IntArray) {}

    companion object {

        const val NO_VALUE = Integer.MIN_VALUE

        /**
         * Logs the message at error level, dismisses the current snackbar, and builds an error
         * snackbar on v or on the content view. It then attaches the callback, runs the caller's
         * block, stores the result as the activity's snackbar and updates its duration.
         */
        fun showSnackbar(
            activity: BaseActivity,
            v: CoordinatorLayout? = null,
            message: String,
            duration: Int = 0,
            t: Throwable? = null,
            block: CustomSnackbar.() -> Unit = {}
        ) {
            Logger2.error(activity.getTag2(), t) { message }
            activity.snackbar?.dismiss()
            AppHelpers2.makeErrorSnackbar(
                v ?: activity.findViewById<View>(android.R.id.content),
                message, duration
            ).apply { addCallback(activity.snackbarCallback) }
                .apply(block)
                .apply { activity.snackbar = this }
                .updateDuration()
        }

        /**
         * Shows the general error message with no timeout; its cancel action runs onAction.
         */
        fun showGeneralError(activity: BaseActivity, onAction: () -> Unit) =
            showSnackbar(
                activity = activity,
                v = null,
                message = activity.getString(R.string.error__general),
                duration = Snackbar.LENGTH_INDEFINITE,
                block = { setAction(android.R.string.cancel) { onAction() } }
            )

        fun reportAuthError(activity: BaseActivity, action: String) {
            (activity.application as PregBabyApplication)
                .logEvent(action, AuthType.Authentication)
        }
    }
}
