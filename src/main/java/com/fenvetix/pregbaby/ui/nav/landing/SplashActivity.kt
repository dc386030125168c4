/*
 * Acts as the app's launch entry point. It keeps the system splash screen up, runs locale- and
 * version-gated startup steps and a one-time per-version migration, then routes the incoming
 * intent once the startup readiness signal allows. Routing picks one of several targets: an
 * external-app chooser for logout links, a debug panel, the deep link dispatcher, a web view stack
 * for email links, or the main or welcome screen. A logged-out deep link is parked behind the
 * entry screen with startActivityForResult and replayed in handleActivityResult. routeLaunch sets
 * referrerSource before any intent is built, because addDeepLinkExtras reads it.
 */
package com.fenvetix.pregbaby.ui.nav.landing

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import unnamed.BaseActivity

import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.signup.LoginActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.ScopedStorageMigrationWorker
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.localytics.androidx.Localytics

import com.fenvetix.pregbaby.ui.deeplink.DeepLinkModuleRegistry
import com.fenvetix.pregbaby.util.LocaleUtil
import deeplink.DeepLinkTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import launcher.StartupStep

import unnamed.Logger

import member.MemberSync

import startup.AppStartupState

import util.AppVersion
import util.LocaleUtils

class SplashActivity : BaseActivity() {

    /**
     * Stays null until routeLaunch runs, so addDeepLinkExtras called earlier attaches no referrer
     * extra.
     */
    private var referrerSource: String? = null

    /**
     * A getter, so app.datastore is read fresh on every access rather than captured at
     * construction.
     */
    private val datastore get() = app.datastore

    /**
     * Condition lambdas capture this activity and read locale and datastore only when evaluated;
     * runStartupSteps hands the steps to runIfNeeded in list order.
     */
    private val startupSteps = listOf(
        StartupStep(
            minVersion = AppVersion("4.9.0"),
            conditions = listOf(
                { LocaleUtil.isLocaleLanguageFR(this) },
                { !datastore.hasFrUserLoggedOut() }
            ),
            action = this::logoutFrenchUser
        ),
        StartupStep(
            conditions = listOf(
                { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q },
                { !datastore.isScopedStorageMigrationDone() }
            ),
            action = this::handleScopedStorageMigration
        ),
        StartupStep(
            minVersion = AppVersion("4.26.0"),
            conditions = listOf({ LocaleUtils.isArabicLocale(this) }, { !datastore.hasArUserLoggedOut() }),
            action = this::logoutArabicUser
        ),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash API must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The condition always returns true, so the system splash stays up while this activity is
        // shown; this activity never draws its own content.
        splashScreen.setKeepOnScreenCondition { true }
        DeepLinkTracker.track(intent)
        reportCrashlyticsUser()
        runStartupSteps()
        runFirstLaunchMigration()
        val gate = AppStartupState
        // With no readiness value yet, routing waits for the observer, which fires only while the
        // activity is at least started. Otherwise routing runs after a fixed 2000 ms delay in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        if (gate.readiness.value == null) {
            gate.readiness.observe(this) { routeLaunch() }
        } else {
            lifecycleScope.launch {
                delay(2000)
                routeLaunch()
            }
        }
    }

    override fun requiresLogin(): Boolean = false

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // setIntent is not called here, so routeLaunch keeps reading the original launch intent.
        Localytics.onNewIntent(this, newIntent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the locale property is reapplied each time the splash is shown.
        FirebaseAnalytics.getInstance(this).setUserProperty(PREG_BABY_FIREBASE_LOCALE_PROPERTY, getString(R.string.app_locale))
    }

    override fun getReferrer(): Uri? {
        intent?.extras
        return super.getReferrer()
    }

    private fun routeLaunch() {
        // Captured first so later createLaunchIntent calls can attach it through
        // addDeepLinkExtras.
        referrerSource = referrer?.toString()

        val intent: Intent? = getIntent()
        val data = intent?.data
        val intentString = intent?.dataString

        // Logout links are handed off to other apps that can open them
        if (intentString?.contains("logout") == true) {
            // A non-null intentString implies a non-null intent, so the non-null assertion holds.
            logoutAndRelaunch(intent!!)
            finish()
            return
        }

        // Leaves only if some activity in this package handles the debug action; otherwise control
        // falls through to the when below.
        if (intentString?.startsWith("babycenterpreg://debug") == true) {
            val debugIntent = Intent(DEBUG_PANEL_ACTION).apply {
                setPackage(packageName)
                setDataAndNormalize(data ?: Uri.parse("babycenterpreg://debug"))
            }

            if (debugIntent.resolveActivity(packageManager) != null) {
                startActivity(debugIntent)
                finish()
                return
            }
        }

        when {
            // The user is logged in or the user is going to voluntarily log in. Pass any deep link
            // data along to the deep link handler.
            intentString != null && (app.member != null ||
                    intentString.contains("login") ||
                    intentString.contains("signup")) -> {
                addDeepLinkExtras(intent!!)
                DeepLinkDelegate(DeepLinkModuleRegistry())
                    .dispatchFrom(this, intent)
                finish()
            }

            // Email links open in a web view on top of the launch and login screens
            intentString != null && isEmailLink(data) -> {
                val welcomeIntent = createLaunchIntent()
                val loginIntent = Intent(this, LoginActivity::class.java)
                val webviewIntent =
                    WebViewActivity.getLaunchIntent(
                        this,
                        intentString,
                        "",
                        false
                    )
                // Builds a back stack with the web view on top; Back returns to login, then to the
                // launch screen.
                startActivities(arrayOf(welcomeIntent, loginIntent, webviewIntent))
                finish()
            }

            // If there is deep link data passed in but the user is not logged in, need to ask for
            // result from entry activity and re-route deep link
            data != null -> {
                val entryIntent = createLaunchIntent()
                entryIntent.putExtra(EXTRA_PENDING_DEEP_LINK, true)
                // This activity is not finished here; it stays alive to receive the result and
                // finishes in handleActivityResult.
                startActivityForResult(entryIntent, REQUEST_CODE_REGISTER)
            }

            // No deep link is present, launch the entry activity
            else -> {
                val launchIntent = createLaunchIntent()
                startActivity(launchIntent)
                finish()
            }
        }
    }

    private fun isEmailLink(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase() ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        return listOf("email-us.parenting.example", "email-int.parenting.example")
            .any { host == it || host.endsWith(".$it") }
    }

    /**
     * The component is re-enabled at the end with flags 0, without DONT_KILL_APP, so the platform
     * may stop the app process when applying that change.
     */
    private fun logoutAndRelaunch(intent: Intent) {
        // Disable this activity while the chooser is built so it is not offered as a handler
        val pm = packageManager
        val componentName = ComponentName(this, SplashActivity::class.java)
        pm.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        val data = intent.data
        val webViewIntent = Intent(Intent.ACTION_VIEW, data)
        val resolvedActivityList = packageManager.queryIntentActivities(webViewIntent, 0)

        val activityInfos = mutableListOf<ActivityInfo>()
        resolvedActivityList.forEach {
            it.activityInfo?.let { info -> activityInfos.add(info) }
        }

        // Exclude this app so the link opens elsewhere
        val iterator = activityInfos.iterator()
        while (iterator.hasNext()) {
            val activityInfo = iterator.next()
            // Package names are compared case-insensitively.
            if (applicationContext.packageName.equals(activityInfo.packageName, true)) {
                iterator.remove()
            }
        }

        val intents = mutableListOf<Intent>()
        activityInfos.forEach {
            intents.add(
                Intent(Intent.ACTION_VIEW).apply {
                    // webViewIntent was built from a URI only, so type is null, and getPackage()
                    // is null too; the explicit component alone picks each target.
                    val type = webViewIntent.type
                    setDataAndType(data, type)
                    setPackage(webViewIntent.getPackage()) // same package as the original view intent
                    component = ComponentName(it.packageName, it.name)
                }
            )
        }

        // The first target becomes the chooser's main intent and the rest are offered as initial
        // intents; for three handlers, that is one plus two. If no other app can open the link,
        // nothing is started and routeLaunch just finishes.
        if (intents.isNotEmpty()) {
            val initialIntent = intents.removeAt(0)
            val chooser =
                Intent.createChooser(initialIntent, getResources().getString(R.string.choose_chooser_title))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            startActivity(chooser)
        }

        pm.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            0
        )
    }

    /**
     * A logged-in member gets the main tab intent and is synced first if not yet marked synced.
     * Anyone else gets the welcome screen. Both carry the same deep link extras.
     */
    private fun createLaunchIntent(): Intent {
        val user = app.member
        var intent: Intent? = null
        if (user != null) {
            if (!datastore.isMemberSynced(user.bcMemberId)) {
                MemberSync.sync(this, user, datastore)
            }
            intent = MainTabActivity.createIntent(this)!!
            addDeepLinkExtras(intent)
        }
        if (intent == null) {
            intent = Intent(this, WelcomeActivity::class.java)
            addDeepLinkExtras(intent)
        }
        return intent
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data is acted on; every other result just finishes. A
        // non-empty stored link is written back as the intent URI and dispatched. Otherwise a
        // fresh launch intent is started with both extras stripped, because createLaunchIntent
        // re-adds the stored link.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REGISTER && data != null) {
            val deepLinkData = data.getStringExtra(EXTRA_DEEP_LINK_DATA)
            if (deepLinkData != null && deepLinkData.isNotEmpty()) {
                data.data = Uri.parse(deepLinkData)
                DeepLinkDelegate(DeepLinkModuleRegistry())
                    .dispatchFrom(this, data)
            } else {
                val launch = createLaunchIntent()
                launch.removeExtra(EXTRA_PENDING_DEEP_LINK)
                launch.removeExtra(EXTRA_DEEP_LINK_DATA)
                startActivity(launch)
            }
        }
        finish()
    }

    private fun runStartupSteps() {
        // Runs synchronously in onCreate. The logout actions only launch coroutines, so their work
        // may still be running when routing starts.
        for (step in startupSteps) {
            step.runIfNeeded(this)
        }
    }

    private fun addDeepLinkExtras(intent: Intent) {
        val launchIntent = getIntent()
        // Only VIEW intents carry link data; a plain launcher start adds no extras.
        if (launchIntent?.action == Intent.ACTION_VIEW) {
            launchIntent.dataString?.let { intent.putExtra(EXTRA_DEEP_LINK_DATA, it) }
            referrerSource?.let { intent.putExtra(EXTRA_REFERRER_SOURCE, it) }
        }
    }

    private fun handleScopedStorageMigration() {
        ScopedStorageMigrationWorker.enqueue(this)
    }

    private fun logoutFrenchUser() {
        Logger.log("SplashActivity") { "logoutFrenchUser" }
        // GlobalScope keeps the work running after this activity finishes. The database delete
        // runs on IO. The flag is marked last, so an interruption before it leaves the step
        // eligible again on the next launch.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                deleteDatabase("PregBaby.db")
            }
            app.logout()
            datastore.markFrUserLoggedOut()
        }
    }

    private fun logoutArabicUser() {
        Logger.log("SplashActivity") { "logoutArabicUser" }
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                deleteDatabase("PregBaby.db")
            }
            app.logout()
            datastore.markArUserLoggedOut()
        }
    }

    private fun runFirstLaunchMigration() {
        // The check is plain string inequality, so a first install or any version change triggers
        // it once. Saving the constant makes later launches skip it. Pruning below runs on every
        // launch.
        if (VERSION_FOR_MIGRATION != datastore.appVersion) {
            datastore.saveAppUpdateTime(System.currentTimeMillis())
            datastore.saveAppLaunchTime(System.currentTimeMillis())
            datastore.saveUpdateNoticeShown(false)
            datastore.appVersion = VERSION_FOR_MIGRATION
            app?.member?.let {
                MemberSync.sync(this, it, datastore)
                datastore.saveMemberSynced(it.bcMemberId, true)
            }
        }
        datastore.pruneLegacyEntries()
        datastore.pruneLegacyFlags()
    }

    private fun reportCrashlyticsUser() {
        FirebaseCrashlytics.getInstance().setCustomKey(
            CRASHLYTICS_LOCALE_KEY,
            getString(R.string.app_locale)
        )
        // The user ID is set only for a logged-in member; the locale key is set on every launch.
        app?.member?.let {
            FirebaseCrashlytics.getInstance()
                .setUserId(it.bcMemberId.toString())
        }
    }

    companion object {

        /**
         * Ties the entry screen launched for a pending deep link to its handling in
         * handleActivityResult.
         */
        private const val REQUEST_CODE_REGISTER = 222

        private const val DEBUG_PANEL_ACTION = "com.fenvetix.pregbaby.action.DEBUG_PANEL"

        /**
         * Compared to the stored app version by equality, not by ordering.
         */
        private const val VERSION_FOR_MIGRATION = "5.05.1"

        private const val CRASHLYTICS_LOCALE_KEY = "locale"

        /**
         * Put on the entry intent when a logged-out deep link waits for a result, and removed
         * again on the fallback launch.
         */
        private const val EXTRA_PENDING_DEEP_LINK = "pending_deep_link"

        private const val EXTRA_DEEP_LINK_DATA = "deep_link_data"

        private const val EXTRA_REFERRER_SOURCE = "referrer_source"

        private const val PREG_BABY_FIREBASE_LOCALE_PROPERTY = "PregBabyLocale"
    }
}
