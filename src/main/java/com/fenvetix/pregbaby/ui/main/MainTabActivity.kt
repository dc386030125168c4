/*
 * Hosts the app's bottom-navigation tabs and routes what arrives by intent into them. onUser
 * rebuilds the tab menu for the current user, keeps the selected tab when the new menu still has
 * it, and sends a user whose mode is UnsupportedValue to NoChildActivity. Each intent is read
 * twice: handleTabAction picks a tab from a BottomNavigationTabAction extra, and handleDeeplink
 * routes a deep link URL extra. On a fresh creation only, onCreate picks at most one startup
 * prompt, in fixed priority: report birth, notification soft ask, app rater, then loyalty streak.
 * onRestart may show a tab interstitial ad on the home tab, onResume enqueues background workers,
 * and the companion builds launch intents and referrer strings.
 */
package com.fenvetix.pregbaby.ui.main

import unnamed.StoredValue
import com.fenvetix.pregbaby.PregBabyApplication
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenvetix.pregbaby.api.service.IsItSafeDataWorker
import com.fenvetix.pregbaby.ui.checklist.CreateChecklistWorker
import com.fenvetix.pregbaby.ui.nochild.NoChildActivity
import com.fenvetix.pregnancytracker.R
import java.util.Date
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import unnamed.AdManagerInterstitialLoader
import unnamed.AdItem
import unnamed.AdListenerHolder
import unnamed.BaseAdLoader
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import unnamed.AdRequestBuilder
import unnamed.UnsupportedValue
import unnamed.AppFirstUtils
import unnamed.AppRaterDialogFragment
import unnamed.PromptListener
import unnamed.AppRaterState
import unnamed.AppUtils5
import unnamed.BabyProfileUtils
import unnamed.BottomNavigationActivity
import unnamed.BottomNavigationTabAction
import unnamed.MiscHelpers
import unnamed.DeepLinkUtils
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.fenvetix.pregbaby.BuildConfig
import com.fenvetix.pregbaby.ui.deeplink.DeepLinkModuleRegistry
import unnamed.HomeFeedFragment
import unnamed.Interstitial
import unnamed.Logger2
import unnamed.LoyaltyStreakCompletedFragment
import unnamed.LoyaltyStreakCompletedState
import unnamed.LoyaltyStreakFailedDialog
import unnamed.LoyaltyStreakFailedState
import unnamed.MainTab
import unnamed.ReportBirthListener
import unnamed.NoPrompt
import unnamed.NoopAdapter
import unnamed.PreferenceUtils
import unnamed.ReminderPhase
import unnamed.PromptsManager
import unnamed.ReportBirthCheckState
import unnamed.ReportBirthCheckingDialog
import unnamed.ScreenTrackingHost
import unnamed.SoftAskDialogFragment
import unnamed.StageUtils
import unnamed.User2

class MainTabActivity : BottomNavigationActivity(), ScreenTrackingHost, ReportBirthListener, PromptListener {
    /**
     * Name this screen reports through ScreenTrackingHost.
     */
    override val screenName: String = "Main"

    // Deep link log lines of this screen read "Deeplink.Activity.MainTab".
    override val deeplinkTag: String = "MainTab"

    /**
     * Left empty, so the activity keeps the theme it was started with.
     */
    override fun resetTheme() {}

    /**
     * Made on first read and then kept for this activity instance, so every interstitial requested
     * from onRestart carries the same pageviewid targeting value until the activity is recreated.
     */
    private val pageViewId: String by lazy { UUID.randomUUID().toString() }

    override fun onUser(from: User2?) {
        // Reconfigure bottom navigation since different options may be available, depending on user
        val selectedMenuItemId = getSelectedTab()
        // The menu is cleared before a new resource is inflated so items from the previous menu do
        // not stay mixed in with the new one.
        bottomNavigationView.menu.clear()
        // The discover menu is used only when isDiscoverEnabled is true for the current state;
        // otherwise the default menu is used.
        bottomNavigationView.inflateMenu(
            if (isDiscoverEnabled()) {
                R.menu.bottom_nav_menu_discover
            } else {
                R.menu.bottom_nav_menu_default
            }
        )
        // findItem gives null when the inflated menu has no calendar item, and the safe call then
        // skips the flag.
        bottomNavigationView.menu.findItem(R.id.menu_calendar)?.isVisible =
            resources.getBoolean(R.bool.feature_flag__app_calendar)
        val selectedItemId = bottomNavigationView.selectedItemId
        // Example: the user had the discover tab selected and the default menu is now inflated, so
        // findItem gives null for it and the home tab becomes the target.
        val targetItemId =
            selectedMenuItemId.takeIf { bottomNavigationView.menu.findItem(it) != null }
                ?: R.id.menu_home
        // The selection is assigned only when it actually changes, so an unchanged tab is not
        // selected again.
        if (selectedItemId != targetItemId) {
            bottomNavigationView.selectedItemId = targetItemId
        }

        // Bottom navigation is reconfigured above so updating it with current badge values
        navigationViewModel?.value
            ?.let { updateMenuBadges(it) }

        // Rebuilds the toolbar options menu, which can differ for the new user.
        invalidateOptionsMenu()

        // DEFAULT_FLAGS starts NoChildActivity in a new task that replaces this one, and finish
        // ends this activity as well; the dialog type extra is put as null.
        if (from?.mode is UnsupportedValue) {
            Intent(this, NoChildActivity::class.java)
                .apply { flags = DEFAULT_FLAGS }
                .apply { putExtra("EXTRA.childRemovedDialogType", null as String?) }
                .also {
                    startActivity(it)
                    finish()
                }
        }

        // Each user update also gives the current intent to handleDeeplink, so a link still
        // waiting in it is routed once the tabs match the new user.
        intent?.let { handleDeeplink(it) }
    }

    /**
     * Reads the link URL and referrer from the intent's extras; a missing or empty URL only logs a
     * warning, while a referrer may be null and is passed on as it is.
     */
    fun handleDeeplink(intent: Intent) {
            Logger2.debug("Deeplink.MainTab", null) { "handleDeeplink()" }
            val appUri = DeepLinkUtils.appUri
            val url = intent.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink")
            val referrer = intent.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.referrer")
            if (url.isNullOrEmpty()) {
                Logger2.warn("Deeplink.MainTab") { "Nothing to handle" }
            } else {
                Logger2.debug("Deeplink.MainTab", null) { "deepLink=${url}, referrer=${referrer}" }
                // The intent's deep link extras are given to removeDeepLinkExtras before routing,
                // because this method runs again for the same intent from onUser as well as from
                // onCreate and onNewIntent.
                DeepLinkUtils.removeDeepLinkExtras(intent, null, null)
                openDeepLink(url, referrer)
            }
        }

    /** Routes [url] from the main tabs with its [referrer]; a link no route takes is logged. */
    fun openDeepLink(url: String, referrer: String?) {
        // A link that only the app scheme's catch-all takes opens the main tabs, which are open:
        // routing it again would start them anew with the same link, and so on.
        if (BaseDeepLinkDelegate(listOf(DeepLinkModuleRegistry())).findEntry(url)?.uriTemplate == "${BuildConfig.APP_SCHEME}://*") return
        // A link that routeDeepLink reports as not successful leaves the user on the current tab;
        // it is only logged.
        if (!DeepLinkUtils.routeDeepLink(this, url, referrer).success) {
            Logger2.warn("Deeplink.MainTab") { "Not routed: $url" }
        }
    }

    /** Opens a link that a tab's content (a promo, for instance) points at. */
    fun handleDeepLink(url: String) = openDeepLink(url, null)

    /**
     * The registry builder was opened from the tools list (ToolsItem): it is no longer new, so the
     * tools list stops showing its new badge.
     */
    fun onRegistryBuilderClicked() {
        // Stores false in the application's datastore; nothing in this activity sets it back to
        // true.
        PregBabyApplication.getInstance().datastore.setRegistryBuilderNew(false)
    }

    /**
     * Reads a BottomNavigationTabAction from the intent's "EXTRA.tabAction" extra and selects the
     * matching tab, passing the action's arguments on to selectTab.
     */
    fun handleTabAction(intent: Intent) {
        Logger2.debug("Deeplink.MainTab", null) { "handleTabAction()" }
        val extras = intent.extras
        // From API 33 the typed getParcelable is used; older versions use the untyped call.
        // Anything thrown while reading the bundle is logged and gives null, which then behaves
        // like an intent with no tab action.
        val parcelable: Parcelable? = if (extras != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.tabAction", BottomNavigationTabAction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("EXTRA.tabAction")
                }
            } catch (e: Throwable) {
                Logger2.error("BundleUtils", e) { "Failed to read parcelable" }
                null
            }
        } else {
            null
        }
        // On older versions the value read is untyped, so this cast is where its type is checked.
        val bottomNavigationTabAction = parcelable as BottomNavigationTabAction?
        bottomNavigationTabAction?.let {
            val args = it.arguments
            // The extra is removed from the activity's current intent, which onNewIntent replaces
            // with the incoming one first, so the same action is not applied again by a later
            // call.
            this.intent?.removeExtra("EXTRA.tabAction")
            Logger2.debug("Deeplink.MainTab", null) { "handleTabAction(): ${it}" }
            when (it.tab) {
                MainTab.AppCalendar ->
                    selectTab(R.id.menu_calendar, args)

                // When discover is not enabled the action is dropped, and the current tab stays
                // selected.
                MainTab.Discover -> {
                    if (isDiscoverEnabled()) {
                        selectTab(R.id.menu_discover, args)
                    }
                }
                MainTab.Community ->
                    selectTab(R.id.menu_birthclub, args)

                MainTab.HomeFeed ->
                    selectTab(R.id.menu_home, args)

                MainTab.Tools ->
                    selectTab(R.id.menu_tools, args)

                MainTab.More -> {
                    // When the inflated menu has no more item, openMoreTab is called instead of
                    // selecting a tab.
                    if (bottomNavigationView.menu.findItem(R.id.menu_more) != null) {
                        selectTab(R.id.menu_more, args)
                    } else {
                        openMoreTab()
                    }
                }
            }
        } ?: Logger2.warn("Deeplink.MainTab") { "Nothing to handle" }
    }

    /**
     * Shows the app rater dialog for type with the counts given as fragment arguments. Fragment
     * transactions are not allowed after state is saved or once the manager is destroyed, so the
     * method returns early and nothing is recorded.
     */
    override fun showPromptDialog(type: AppRaterDialogFragment.PromptType, opens: Int, days: Int, count: Int) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return

        // The prompt type's name is the fragment tag, so at most one dialog per type is added; one
        // already present is left as it is.
        val existingDialog = fragmentManager.findFragmentByTag(type.name)
        if (existingDialog == null) {
            val dialogFragment = AppRaterDialogFragment().apply {
                arguments = bundleOf(
                    "ARGS.dialogType" to type.name,
                    "ARGS.opensSinceLastPrompt" to opens,
                    "ARGS.daysSinceLastPrompt" to days,
                    "ARGS.promptCount" to count,
                )
            }
            dialogFragment.show(fragmentManager, type.name)
        }
        // Set whenever the state check passes, even if a dialog was already showing. From then on
        // onCreate's app rater check is false, because it requires hasSeenAppRater to be unset.
        PreferenceUtils.set(prefs.hasSeenAppRater, true, null, 6)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prompts and the tab action run only on a fresh creation, so recreating the activity
        // (after a configuration change, for instance) does not show a prompt again; the deep link
        // below is handled in both cases.
        if (savedInstanceState == null) {
            val promptsManager = PromptsManager()
            val now = promptsManager.now
            Logger2.debug("PromptsManager", null) { "getActivePrompt()" }
            val user = AppUtils5.getAppState()
            // Pregnancy at least 14 days past the child's date
            val isReportBirthNeeded: Boolean
            if (user != null) {
                val child = BabyProfileUtils.getActiveChild(user)
                if (child != null && StageUtils.isPregnancy(child.stageDay)) {
                    val activeChild = BabyProfileUtils.getActiveChild(user)
                    if (activeChild != null) {
                        // Example: when daysBetween gives 14 for the child's timestamp and today
                        // the prompt is needed; 13 is not enough.
                        isReportBirthNeeded = MiscHelpers.daysBetween(
                            activeChild.birthdateTimestamp,
                            MiscHelpers.todayMillis()
                        ) >= 14
                        Logger2.debug("PromptsManager", null) { "daysPastDate >= 14: $isReportBirthNeeded" }
                    } else {
                        isReportBirthNeeded = false
                    }
                } else {
                    Logger2.debug("PromptsManager", null) { "Active child is not a pregnancy" }
                    isReportBirthNeeded = false
                }
            } else {
                isReportBirthNeeded = false
            }
            Logger2.debug("PromptsManager", null) { "isReportBirthPromptNeeded=$isReportBirthNeeded" }

            // Holds one state object picked by the chain below, highest priority first; the when
            // further down shows the matching dialog.
            val prompt: Any
            if (isReportBirthNeeded) {
                prompt = ReportBirthCheckState
            } else {
                Logger2.debug("PromptsManager", null) { "Checking push soft ask prompt" }
                val isSoftAskNeeded: Boolean
                // A soft ask is needed only when notifications are off and, on API 33 or later,
                // the POST_NOTIFICATIONS permission is not granted; below API 33 with
                // notifications off, no soft ask is made.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    Logger2.debug("PromptsManager", null) { "Notifications are enabled" }
                    isSoftAskNeeded = false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    Logger2.debug("PromptsManager", null) { "Notification permission is not granted" }
                    val softAskState = PreferenceUtils.get(promptsManager.prefs.pushSoftAskDialogState)
                    val sessionThreshold = PreferenceUtils.get(promptsManager.prefs.pushSoftAskDialogDate).toLong()
                    Logger2.debug("PromptsManager", null) { "softAskState=$softAskState, sessionThreshold=$sessionThreshold" }
                    // Needed when the stored phase is not ReminderPhase.None and today has reached
                    // the stored threshold; a threshold one day after today keeps the prompt back
                    // until that day.
                    isSoftAskNeeded = softAskState != ReminderPhase.None &&
                        MiscHelpers.todayMillis() >= sessionThreshold
                } else {
                    isSoftAskNeeded = false
                }
                Logger2.debug("PromptsManager", null) { "isSoftAskPromptNeeded=$isSoftAskNeeded" }

                if (isSoftAskNeeded) {
                    // The soft ask is carried as NoopAdapter.INSTANCE; the NoopAdapter branch
                    // below shows SoftAskDialogFragment.
                    prompt = NoopAdapter.INSTANCE
                } else {
                    Logger2.debug("PromptsManager", null) { "Checking app rater prompt" }
                    val remoteConfig = promptsManager.remoteConfig
                    val isAppRaterEnabled = remoteConfig.isAppRaterEnabled.value
                    val isAppRaterShown = PreferenceUtils.get(promptsManager.prefs.hasSeenAppRater)
                    Logger2.debug("PromptsManager", null) {
                        "isAppRaterEnabled=$isAppRaterEnabled, isAppRaterShown=$isAppRaterShown"
                    }
                    val isAppRaterNeeded: Boolean
                    // The app rater is considered only when remote config enables it and
                    // hasSeenAppRater is still false.
                    if (isAppRaterEnabled && !isAppRaterShown) {
                        val appOpens = PreferenceUtils.get(promptsManager.prefs.appOpensCounter).toInt()
                        val firstLaunchDate =
                            Date(PreferenceUtils.get(promptsManager.prefs.appUpgradeDate).toLong())
                        val hasEnoughOpens = appOpens >= 2
                        // Whole days since the stored upgrade date, using integer division by
                        // 86,400,000 ms: 47 hours gives 1 (false), 48 hours gives 2 (true).
                        val hasEnoughDays = (now.time - firstLaunchDate.time) / 86400000L >= 2L
                        Logger2.debug("PromptsManager", null) {
                            "appOpens=$appOpens, firstLaunch=$firstLaunchDate, hasEnoughOpens=$hasEnoughOpens, hasEnoughDays=$hasEnoughDays"
                        }
                        // Either condition is enough: a second open on the first day qualifies,
                        // and so does a single open two days later.
                        isAppRaterNeeded = hasEnoughOpens || hasEnoughDays
                    } else {
                        isAppRaterNeeded = false
                    }
                    Logger2.debug("PromptsManager", null) { "isAppRaterPromptNeeded=$isAppRaterNeeded" }

                    if (isAppRaterNeeded) {
                        // Example: with the counter at 7 and the last snapshot at 3, the dialog is
                        // told 4 opens since the last prompt.
                        val opensSinceLastPrompt =
                            PreferenceUtils.get(promptsManager.prefs.appOpensCounter).toInt() -
                                PreferenceUtils.get(promptsManager.prefs.appRaterLastPromptOpenSnapshot).toInt()
                        val daysSinceLastPrompt = MiscHelpers.daysBetween(
                            PreferenceUtils.get(promptsManager.prefs.appRaterLastPromptDate).toLong(),
                            now.time
                        )
                        // The incremented count, the open snapshot and the prompt date are all
                        // stored here, when the prompt is chosen, before the dialog is shown.
                        val promptCount = PreferenceUtils.get(promptsManager.prefs.appRaterPromptCount).toInt() + 1
                        val appRaterState = AppRaterState(opensSinceLastPrompt, daysSinceLastPrompt, promptCount)
                        PreferenceUtils.set(promptsManager.prefs.appRaterPromptCount, promptCount, null, 6)
                        PreferenceUtils.set(
                            promptsManager.prefs.appRaterLastPromptOpenSnapshot,
                            PreferenceUtils.get(promptsManager.prefs.appOpensCounter),
                            null,
                            6
                        )
                        PreferenceUtils.set(promptsManager.prefs.appRaterLastPromptDate, now.time, null, 6)
                        Logger2.debug("PromptsManager", null) { "App rater prompt: $appRaterState" }
                        prompt = appRaterState
                    } else {
                        Logger2.debug("PromptsManager", null) { "Checking loyalty streak prompt" }
                        val loyaltyPrompt = PreferenceUtils.get(promptsManager.prefs.loyaltySessionStreakChallengePromptConfig)
                        // The stored config is removed once read, so a streak result is offered on
                        // one start only. Completed wins over failed; a config with no totalSteps,
                        // or with neither flag true, leads to NoPrompt.
                        val streakPrompt: Any? = if (loyaltyPrompt != null) {
                            StoredValue.remove(promptsManager.prefs.loyaltySessionStreakChallengePromptConfig, null, 3)
                            val totalSteps = loyaltyPrompt.totalSteps
                            if (totalSteps != null) {
                                if (loyaltyPrompt.isCompleted == true) {
                                    LoyaltyStreakCompletedState(totalSteps)
                                } else if (loyaltyPrompt.isFailed == true) {
                                    LoyaltyStreakFailedState(totalSteps)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (streakPrompt != null) {
                            Logger2.debug("PromptsManager", null) { "Loyalty streak prompt: $streakPrompt" }
                            prompt = streakPrompt
                        } else {
                            Logger2.debug("PromptsManager", null) { "No prompt" }
                            prompt = NoPrompt
                        }
                    }
                }
            }

            // Each dialog branch checks the fragment manager's state and looks up the dialog's tag
            // first, so a dialog already on screen is not added twice.
            when (prompt) {
                is ReportBirthCheckState -> {
                    val fm = supportFragmentManager
                    if (!fm.isStateSaved && !fm.isDestroyed) {
                        fm.findFragmentByTag("ReportBirthCheckingDialog") ?: run {
                            ReportBirthCheckingDialog().apply {
                                // The report birth dialog cannot be dismissed by back press or an
                                // outside tap.
                                isCancelable = false
                            }.show(fm, "ReportBirthCheckingDialog")
                        }
                    }
                }
                is NoopAdapter -> {
                    val fm = supportFragmentManager
                    // The stored soft ask phase is passed to the dialog by its name under
                    // "ARGS.state".
                    val state = PreferenceUtils.get(this.prefs.pushSoftAskDialogState)
                    if (!fm.isStateSaved && !fm.isDestroyed) {
                        fm.findFragmentByTag("SoftAskDialogFragment") ?: run {
                            SoftAskDialogFragment()
                                .apply {
                                    arguments = bundleOf("ARGS.state" to state.name)
                                }
                                .show(fm, "SoftAskDialogFragment")
                        }
                    }
                }
                is AppRaterState -> {
                    // The open counter is set back to 1 once the app rater has been chosen.
                    PreferenceUtils.set(prefs.appOpensCounter, 1, null, 6)
                    // The dialog is shown from a coroutine tied to the activity's lifecycle;
                    // showPromptDialog still checks the fragment manager's state itself.
                    lifecycle.coroutineScope.launch {
                        showPromptDialog(
                            AppRaterDialogFragment.PromptType.Like,
                            prompt.opensSinceLastPrompt,
                            prompt.daysSinceLastPrompt,
                            prompt.promptCount,
                        )
                    }
                }
                is LoyaltyStreakCompletedState -> {
                    val fm = supportFragmentManager
                    val totalSteps = prompt.steps
                    if (!fm.isStateSaved && !fm.isDestroyed) {
                        fm.findFragmentByTag("LoyaltyStreakCompletedBottomSheetFragment") ?: run {
                            LoyaltyStreakCompletedFragment()
                                .apply {
                                    arguments = bundleOf("ARGS.totalSteps" to totalSteps)
                                }
                                .show(fm, "LoyaltyStreakCompletedBottomSheetFragment")
                        }
                    }
                }
                is LoyaltyStreakFailedState -> {
                    val fm = supportFragmentManager
                    val totalSteps = prompt.steps
                    if (!fm.isStateSaved && !fm.isDestroyed) {
                        fm.findFragmentByTag("LoyaltyStreakFailedBottomSheetFragment") ?: run {
                            LoyaltyStreakFailedDialog()
                                .apply {
                                    arguments = bundleOf("ARGS.totalSteps" to totalSteps)
                                }
                                .show(fm, "LoyaltyStreakFailedBottomSheetFragment")
                        }
                    }
                }
                is NoPrompt -> {
                    // no-op
                }
                else -> throw NoWhenBranchMatchedException()
            }


            // The tab action is read only on a fresh creation; later intents have their tab action
            // handled in onNewIntent.
            intent?.let { handleTabAction(it) }
        }

        // Runs on every creation, recreated or not, after any prompt dialog has been queued.
        intent?.let { handleDeeplink(it) }
    }

    /**
     * Receives the intent when createIntent's flags bring an existing instance to the top instead
     * of creating a new one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.debug("Deeplink.MainTab", null) { "onNewIntent()" }
        intent?.let {
            // setIntent makes the new intent the current one, so handleTabAction's removeExtra and
            // later onUser calls act on it rather than on the intent the activity was started
            // with.
            setIntent(it)
            val uri = DeepLinkUtils.appUri
            // The deep link override is applied to the intent before it is read for a tab action
            // and then a deep link, the same order as in onCreate.
            DeepLinkUtils.applyDeepLinkOverride(it)
        }
        intent?.let { handleTabAction(it) }
        intent?.let { handleDeeplink(it) }
    }

    /**
     * Each return to this activity may show an interstitial, but only on the home tab, only when
     * isAppBackgrounded is false, when remote config enables it, after the remote hour interval,
     * and after enough sessions.
     */
    override fun onRestart() {
        super.onRestart()
        if (getSelectedTab() == R.id.menu_home) {
            if (!PreferenceUtils.get(prefs.isAppBackgrounded)) {
                val currentTime = Date()
                val adInterstitialShownTimestamp =
                    Date(PreferenceUtils.get(prefs.adsInterstitialShownTimestamp).toLong())

                if (remoteConfig.isTabInterstitialEnabled.value) {  // Interstitial ad is enabled?
                    // Whole epoch hours of each timestamp are subtracted, so an ad shown at 10:59
                    // UTC and a restart at 12:00 UTC count as 2 hours, although only 61 minutes
                    // passed.
                    val hoursBetweenTodayAndAD =
                        (currentTime.time.milliseconds.inWholeHours - adInterstitialShownTimestamp.time.milliseconds.inWholeHours).toInt()
                    val remoteHoursInterval = remoteConfig.tabInterstitialHoursInterval.value.toInt()

                    // The last shown time interval is enough to show other interstitial ad.
                    if (hoursBetweenTodayAndAD >= remoteHoursInterval) {
                        // User has more sessions than the remote config value.
                        if (PreferenceUtils.get(prefs.adsInterstitialUserSessions).toInt() > remoteConfig.tabInterstitialMinSessions.value.toInt()) {
                            // We load next AD and store the time this happen.
                            PreferenceUtils.set(prefs.adsInterstitialShownTimestamp, System.currentTimeMillis(), null, 6)
                            // We reset session counter.
                            StoredValue.remove(prefs.adsInterstitialUserSessions, null, 3)
                            val targeting = mapOf(
                                "pageviewid" to listOf(pageViewId),
                            )
                            AdManagerInterstitialLoader(
                                Interstitial(targeting, AdRequestBuilder(null)),
                                this,
                            ).load(this, object : AdListenerHolder() {
                                // The loaded interstitial is shown over this screen; no fill shows nothing.
                                override fun onInterstitialAdLoaded(ad: AdManagerInterstitialAd?, position: AdItem, adLoader: BaseAdLoader) {
                                    ad?.show(this@MainTabActivity)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The is-it-safe worker is enqueued only when the feature flag resource is true.
        if (resources.getBoolean(R.bool.feature_flag__tools__is_it_safe)) {
            val request = OneTimeWorkRequestBuilder<IsItSafeDataWorker>().build()
            // KEEP leaves unfinished work of the same unique name in place instead of replacing
            // it, so frequent resumes do not stack requests.
            WorkManager.getInstance(this).enqueueUniqueWork(
                "IsItSafeTimestampWorker", ExistingWorkPolicy.KEEP, request
            )
        }
        // Today's checklist, which the home feed's checklist module reads, is built by the checklist worker.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "CreateChecklistWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<CreateChecklistWorker>().build()
        )
    }

    /**
     * Any touch or key event while the home feed fragment is in the container dismisses its
     * tooltip; with any other fragment nothing happens.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (!(fragment is HomeFeedFragment)){
            return
        }
        // An exception from the tooltip controller is logged and swallowed, so the user's
        // interaction carries on.
        try {
            val controller = fragment.tooltipController
            controller?.dismiss()
        } catch (e: Exception) {
            Logger2.debug("Tooltip", e) { "Fab Tooltip Exception!" }
        }
    }

    /**
     * Shows the active child in the home toolbar as the child switcher does: the child's photo, or the
     * preconception, pregnancy or baby avatar; the child's name, or the mode's own title.
     */
    fun setViewColors(
        context: Context?,
        childImage: com.fenvetix.pregbaby.util.customview.CircleImageView,
        title: android.widget.TextView,
        app: com.fenvetix.pregbaby.PregBabyApplication?,
    ) {
        // Without a context or a signed-in member, the views are left unchanged.
        val ctx = context ?: return
        val member = app?.member ?: return
        val child = member.activeChild
        // True only when the stored birth date is present, parses and lies in the future; an
        // empty, missing or unparseable date gives false.
        val isPregnant = child?.birthDate?.takeIf { it.isNotEmpty() }?.let {
            try {
                com.fenvetix.pregbaby.util.BCDateTimeFormatUtil.isFutureDate(
                    com.fenvetix.pregbaby.util.BCDateTimeFormatUtil.parseStorageDate(it)
                )
            } catch (e: java.text.ParseException) {
                false
            }
        } ?: false
        // A non-empty child name always wins; otherwise pregnancy is checked before preconception
        // mode, and the baby title is the fallback.
        title.text = child?.name?.takeIf { it.isNotEmpty() } ?: when {
            isPregnant -> ctx.getString(R.string.my_pregnancy)
            member.isPreconceptionMode -> ctx.getString(R.string.getting_pregnant)
            else -> ctx.getString(R.string.my_baby)
        }
        val imageUrl = child?.imageUrl
        // The image checks preconception mode before pregnancy, the reverse of the title: a
        // preconception member with a future date and no name gets the pregnancy title and the
        // preconception avatar.
        when {
            !imageUrl.isNullOrEmpty() ->
                com.fenvetix.pregbaby.util.PregBabyPicassoCache.get(ctx).load(imageUrl).into(childImage)
            member.isPreconceptionMode -> childImage.setImageResource(R.drawable.img_default_precon_avatar)
            isPregnant -> childImage.setImageResource(R.drawable.img_default_preg_avatar)
            else -> childImage.setImageResource(R.drawable.img_default_baby_avatar)
        }
    }

    companion object {
        /**
         * Together these flags clear the whole task, so the started activity becomes its only one.
         */
        const val DEFAULT_FLAGS: Int =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        /**
         * Brings the main tabs to the top of the task; a tab action, when given, is read by
         * handleTabAction.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, tabAction: BottomNavigationTabAction? = null): Intent =
            Intent(context, MainTabActivity::class.java).apply {
                // With an instance of this activity already in the task, CLEAR_TOP closes the
                // activities above it and SINGLE_TOP hands it the intent through onNewIntent
                // instead of creating a new instance.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (tabAction != null) putExtra("EXTRA.tabAction", tabAction)
            }

        /** The referrer when there is one, else the deep link's route, as DeeplinkActivity tags it. */
        @JvmStatic
        fun getReferringSource(route: String, referrer: String?): String =
            referrer.takeUnless { it.isNullOrEmpty() } ?: route.trim().takeUnless { it.isEmpty() } ?: ""

        /** The referring app: the referrer URL's host, or the referrer itself when it has none. */
        @JvmStatic
        fun getReferrer(referrer: String?): String {
            // A null or empty referrer becomes null here, so the result is an empty string.
            val tempReferrer = referrer.takeUnless { it.isNullOrEmpty() }
            // A referrer with a scheme and host gives that host; a string that Uri.parse finds no
            // host in, such as a bare name, is returned unchanged.
            return tempReferrer?.let { Uri.parse(it).host } ?: tempReferrer ?: ""
        }
    }
}
