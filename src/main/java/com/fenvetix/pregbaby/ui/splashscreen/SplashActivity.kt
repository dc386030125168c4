/*
 * Decides where the app goes at launch. While the system splash stays up, the activity tracks deep
 * links, updates version and launch counters in preferences, then subscribes to the splash view
 * model. The view model's auth result arrives in handleEvent, which opens the main tabs for a
 * logged-in user or the welcome screen otherwise, passes on the deep link and referrer, and
 * finishes this activity. The splash must be installed before super.onCreate, and its keep
 * condition is set after injection. handleDeepLink runs on both the first launch and onNewIntent,
 * reading whatever intent is current.
 */
package com.fenvetix.pregbaby.ui.splashscreen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.Localytics
import unnamed.BabyProfileUtils
import unnamed.App
import unnamed.ParamFactory
import unnamed.AppPreferencesImpl
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.AuthState
import unnamed.AuthStateLoggedIn
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.TrackEntry
import unnamed.DeepLinkUtils
import unnamed.LoggedOut
import unnamed.Logger
import unnamed.PlatformContext
import unnamed.SnowplowManager
import unnamed.SplashViewModel
import unnamed.User2
import unnamed.ViewModelStoreLambda
import androidx.lifecycle.ViewModelLazy

/**
 * Entry point for the application that handles getting
 * the application in the proper state.
 */

class SplashActivity : BaseActivity(), BabyNameDetailsView<Unit, AuthState> {

    /**
     * Built on the first viewModel.value access from the store, the app component's factory and
     * the extras returned by the lambdas. Later reads, including the one in the splash keep
     * condition, go through this same lazy holder.
     */
    val viewModel = ViewModelLazy(
        SplashViewModel::class,
        { ViewModelStoreLambda(this, 0).invoke() as ViewModelStore },
        { App.appComponent.createSplashViewModelFactory() },
        { ViewModelStoreLambda(this, 1).invoke() as CreationExtras },
    )

    //region Lifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar appearance follows the light/dark mode resource
        val activityWindow: Window = window
        val decorView: View = window.decorView
        // The compat controller picks the implementation for the running API level.
        val insetsController = WindowInsetsControllerCompat(activityWindow, decorView)
        // A true light-mode resource asks for dark status-bar icons suited to a light background.
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

        // The splash screen has to be installed before super.onCreate
        // The library picks the API 31+ splash or the themed fallback below it.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before the view model or any injected fields are
        // used below.
        App.appComponent.injectActivityFields(this)
        // Set after super.onCreate and injection, once the splash is installed.
        // The splash stays until the view model has finished its startup work (its state's one value).
        splashScreen.setKeepOnScreenCondition { viewModel.value.state.value == null }

        // Applied before handleDeepLink, so tracking reads the intent after any override.
        DeepLinkUtils.applyDeepLinkOverride(intent)

        handleDeepLink()

        val splashViewModel = viewModel.value
        val settings = splashViewModel.settings as AppPreferencesImpl
        val previousLaunchVer = settings.previousLaunchAppVersion
        val launchCounter = settings.appOpensCounter

        // Any stored value other than the current version string, null included, counts as a new
        // version.
        val isSameVersion = "6.14.0" == previousLaunchVer.get()
        Logger.e(TAG, null) {
            "trackAppOpening: isNewVersion=${!isSameVersion}, previousLaunchAppVersion=${previousLaunchVer.get()}, " +
                "currentVersion=6.14.0, appOpensCounter(before)=${launchCounter.get()}"
        }
        // On a new version, the interstitial and sync timestamps restart from now, the rater
        // prompt is re-armed and the cycling counter starts over.
        if (!isSameVersion) {
            // Setting any new preference here.
            settings.adsInterstitialShownTimestamp.set(System.currentTimeMillis())
            settings.isItSafeSyncTimestamp.set(System.currentTimeMillis())
            settings.hasSeenAppRater.set(false)
            launchCounter.reset()
        }

        // The launch counter cycles through 1..5
        val launchCount = launchCounter.get()
        // Worked values: 3 becomes 4, 5 wraps to 1, and 0 becomes 1.
        val nextLaunchCount = launchCount % 5 + 1
        if (launchCount != nextLaunchCount) {
            launchCounter.set(nextLaunchCount)
        }

        // The lifetime count of app openings, which no upgrade resets.
        settings.appOpensCounterNonResettable.set((settings.appOpensCounterNonResettable.get() ?: 0) + 1)
        // The datastore's copy of it is the session id the home tooltip and stage visits read.
        app.datastore.incrementNonResettableAppOpenCounter()
        Logger.e(TAG, null) { "observing $splashViewModel" }

        // Subscribing comes last, so render and handleEvent fire only after the preferences above
        // are updated; this activity is the view for both.
        viewModel.value.observe(this@SplashActivity, this, TAG)
    }

    /**
     * When the app is launched into the existing instance, the stored intent is replaced, so
     * handleDeepLink and a later handleEvent read the new data. A null intent leaves the old one
     * in place, and handleDeepLink then reads that old one again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            DeepLinkUtils.applyDeepLinkOverride(intent)
        }
        handleDeepLink()
        Localytics.onNewIntent(this, intent)
    }
    //endregion

    override fun render(state: Unit, isInitial: Boolean) {
    }

    override val isConsentRequired = false

    override val isAllowDisplay = false

    /**
     * A referrer is reported only for VIEW intents, and it is null when Activity.referrer is null.
     */
    val referrerUrl: String?
        get() {
            val intent = intent
            if (Intent.ACTION_VIEW == intent?.action) {
                val referrer = referrer
                if (referrer != null) {
                    return referrer.toString()
                }
            }
            return null
        }

    /**
     * Sends one event, and only when the intent carries the widget flag. With a null user the
     * context is still built, and the stage fields fall back to empty strings. The size extra
     * becomes a one-item list, or an empty list when it is absent.
     */
    fun sendWidgetAnalytics(user: User2?) {
        intent?.let { intent ->
            if (intent.getBooleanExtra("Extra.from_app_widget", false)) {
                val goTo = intent.dataString ?: ""
                val size = intent.getStringExtra("Extra.app_widget_size")?.let { listOf(it) } ?: emptyList()
                val appContext = ParamFactory.buildUserContext(user)
                val departmentId = user?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.description ?: ""
                val goal = user?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.key ?: ""
                val isLightMode = resources.getBoolean(R.bool.is_light_mode)
                SnowplowManager.trackEvent(
                    this,
                    "widget",
                    "native",
                    goTo,
                    "",
                    size,
                    listOf(
                        appContext,
                        PlatformContext(this, "widget", "", departmentId, "feed", "", "", "", goal, isLightMode),
                    ),
                )
            }
        }
    }

    /**
     * Tracks the launch as a deep link for VIEW intents, and also for notification launches whose
     * referrer extra starts with Notification_. Example: with no referrer, no data and the extra
     * Notification_x, the entry gets the url n/a and the referrer Notification_x.
     */
    fun handleDeepLink() {
        var refr: Uri? = referrer
        var goTo: Uri? = intent.data
        var trackDeepLink = Intent.ACTION_VIEW == intent.action

        if (refr != null && "android-app" == refr.scheme && "com.google.appcrawler" == refr.authority) {
            // Launches by the app crawler are not tracked
            return
        }
        // The extra is read only when the system referrer is absent or is the app's own URI.
        if (refr == null || refr == DeepLinkUtils.appUri) {
            // Notification launches carry their referrer in an extra
            val referrerExtra = intent?.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.referrer")
            if (!referrerExtra.isNullOrEmpty() && referrerExtra.startsWith("Notification_")) {
                refr = Uri.parse(referrerExtra)
                goTo = goTo ?: Uri.parse("n/a")
                trackDeepLink = true
            }
        }

        if (trackDeepLink) {
            // A VIEW intent without data is not tracked, because goTo stays null.
            goTo?.let { goToLocal ->
                SnowplowManager.trackOrBuffer(
                    this,
                    TrackEntry.DeepLink(
                        url = goToLocal,
                        referrer = refr,
                    ),
                )
            }
        }
    }

    /**
     * Always returns true once handled. Each of the two branches starts the next screen and
     * finishes the splash.
     */
    override fun handleEvent(state: AuthState) = true.also {
        when (state) {
            is AuthStateLoggedIn -> {
                val user = state.user
                Logger.e(TAG, null) { "logged in: $user" }

                sendWidgetAnalytics(user)

                // NEW_TASK together with CLEAR_TASK makes the main tabs the only activity in the
                // task.
                val nextTab = Intent(this, MainTabActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // All incoming extras and the data URI are copied, so the main screen sees the
                // same launch.
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null) {
                        nextTab.putExtras(extras)
                    }
                }
                nextTab.data = intent?.data
                DeepLinkUtils.putDeepLinkExtras(
                    nextTab,
                    if (Intent.ACTION_VIEW == intent?.action) intent?.dataString else null,
                    referrerUrl,
                )
                startActivity(nextTab)
                finish()
            }

            is LoggedOut -> {
                val installReferrerData = state.installReferrerData
                Logger.e(TAG, null) { "logged out" }

                sendWidgetAnalytics(null)

                // This local shadows the activity's intent, which is why the launch intent is read
                // through getIntent() below.
                val intent = Intent(this, WelcomeActivity::class.java)
                // The install referrer data from the logged-out state is handed on to the welcome
                // flow.
                intent.putExtra("EXTRA.installReferrerData", installReferrerData)
                DeepLinkUtils.putDeepLinkExtras(
                    intent,
                    if (Intent.ACTION_VIEW == getIntent()?.action) getIntent()?.dataString else null,
                    referrerUrl,
                )
                startActivity(intent)
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "Splashscreen"
    }
}
