/*
 * Keeps app-wide state in step with the signed-in profile and handles logout. Profiles arrive from
 * network.userState through stateFlow, which stores each distinct one in user and then runs
 * applyAuth on it. applyAuth works through a fixed sequence: stored first stage, reminder alarms,
 * symptom check-in, stage notification worker, tracker identity, theme, Localytics dimensions and
 * attributes, ad params, and three home screen widgets. logout logs cookie details on
 * authentication failures, tags the logout in Localytics and hands the remaining work to
 * LogoutBlock on scope. The companion's helpers are static, so they can be called without an
 * instance; applyAuth takes its repository as a parameter instead.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import java.util.Calendar
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.appwidget.webelieve.WeBelieveAppWidget
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetProviderMedium
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetProviderSmall
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.Localytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class AppRepository(
    val application: PregBabyApplication,
    val session: AppPreferences,
    val userRepo: MessageStateDelegate,
    val cookieStore: FenvetixCookies,
    val serviceConfig: NotificationRepository,
    val network: ProfileRepository,
    val appConfig: LoyaltyProgramRepo,
    val backendResolver: Analytics2,
) {

    /**
     * In the shown code only the stateFlow block writes this, just before calling applyAuth, so it
     * already holds the new profile while applyAuth runs; it stays null until a first profile is
     * collected and becomes null again whenever the flow emits null.
     */
    var user: User2? = null

    /** The repository's own scope: a failed child is logged and leaves the others running. */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, error -> Logger2.e("BcAppRepo", error, "Uncaught error") })

    /** The profile, on each distinct change, through the user update block (the latest change cancels the one before). */
    @Suppress("UNCHECKED_CAST")
    val stateFlow: Flow2<Any?> = (network.userState as Flow2<Any?>)
        .distinctUntilChanged()
        .transformLatest { profile ->
            // The new profile becomes the current user; preferences, work, analytics and widgets
            // follow it before it is passed on.
            user = profile as User2?
            applyAuth(this@AppRepository, user)
            // applyAuth is not a suspend function, so a newer profile cannot interrupt it; the
            // cancellation from transformLatest can only drop this emit of the older profile.
            // transformLatest builds a cold flow, so the whole block, side effects included, runs
            // once per collector for each distinct profile.
            emit(profile)
        }

    /**
     * Built from the stored values userRepo.messageSelectorState and userRepo.lastMessageId, each
     * turned into a flow; distinctUntilChanged drops any result equal to the one just before it.
     */
    val data: Flow2<Any?> = FlowOperator(
            StoredValue.asFlow(userRepo.messageSelectorState),
            2,
            StoredValue.asFlow(userRepo.lastMessageId),
            CombineBlock(3, null, 1),
        ).distinctUntilChanged()

    val items = ArrayList<Any?>()

    val authStateFlow: Mutex = Mutex()

    val notificationStateFlow: Mutex = Mutex()

    /**
     * Logs why the user is signed out. On an authentication failure it also logs what the cookie
     * jar held at that moment. It then tags the logout in Localytics and passes this repository
     * and onLoaded to LogoutBlock, launched on scope with the background dispatcher.
     */
    fun logout(message: String?, auth: AuthType, onLoaded: (() -> Unit)?) {
        Logger2.e("BcAppRepo", null, AppRepositoryLogMessage(auth, 24))

        if (auth == AuthType.Authentication) {
            val backend = backendResolver.baseUrl()
            val cookies = cookieStore
            // Only cookies whose expiry is strictly later than now count, so a cookie expiring
            // this very millisecond is already left out; with no such cookie hasAuthCookies stays
            // false.
            val validCookies = cookies.cookieStore.all().filter { it.expiresAt > System.currentTimeMillis() }
            var hasAuthCookies = false
            if (validCookies.isEmpty()) {
                Logger2.i("FenvetixCookies", AppRepositoryLogMessage(null, 10))
            } else {
                val sessionCookieName = cookies.context.getString(R.string.cookie__bcss)
                // An unexpired cookie with the session name from resources counts whatever its
                // value. A cookie named DEFAULT_COOKIE_NAME or ssprac counts only with a non-empty
                // value, so a lone ssprac cookie with an empty value leaves hasAuthCookies false.
                if (sessionCookieName.isNotEmpty() && validCookies.any { it.name == sessionCookieName }) {
                    Logger2.e("FenvetixCookies", null, AppRepositoryLogMessage(sessionCookieName, 4))
                    hasAuthCookies = true
                } else if (validCookies.any {
                        (it.name == "DEFAULT_COOKIE_NAME" || it.name == "ssprac") && it.value.isNotEmpty()
                    }
                ) {
                    hasAuthCookies = true
                }
            }
            val cookieDescription = cookies.describe()
            // trimIndent removes the shared leading spaces, giving one line each for initiator,
            // backend, hasAuthCookies and cookies in the debug log.
            val details = ("\n                        initiator: $message,\n                        backend: $backend" +
                "\n                        hasAuthCookies: $hasAuthCookies,\n                        cookies=$cookieDescription" +
                ",\n                    ").trimIndent()
            Logger2.d("BcAppRepo", details)
        }

        // Because this when is used as an expression, it must cover every AuthType, so adding a
        // new type needs its own label here before the code compiles.
        val type = when (auth) {
            AuthType.User -> "User initiated"
            AuthType.Authentication -> "Authentication failure"
        }
        Localytics.tagCustomerLoggedOut(mapOf("Type" to type))

        // Running on scope means a failure inside LogoutBlock goes to scope's handler and leaves
        // other repository coroutines running.
        CoroutineLauncher.launch(scope, BackgroundDispatcher.instance, null, LogoutBlock(this, onLoaded, null, 2), 2)
    }

    /**
     * Sends the profile's custom dimensions, built with the stored first user stage. It then sends
     * one organization-scoped profile attribute per notification type, holding that type's enabled
     * setting as "true" or "false".
     */
    fun updateProfileAttributes(user: User2?) {
        Logger2.e("BcAppRepo", null, UserLogMessage(user, 0))

        // session must be an AppPreferencesImpl here, or this cast throws.
        val setting = StoredValue.valueOf((session as AppPreferencesImpl).firstUserStage)
        val app = application

        val dimensions: Map<Int, String> = buildCustomDimensions(app, user, setting, session)

        Logger2.e("LocalyticsManager", null, LocalyticsLogMessage(1, dimensions))

        for ((key, value) in dimensions) {
            Localytics.setCustomDimension(key, value)
        }

        // Profile attribute per available notification type, telling whether it is enabled
        val notificationSettings = NotificationType.entries.mapNotNull { notificationType ->
            val name = profileAttributeName(notificationType)
            // A type is left out, and nothing is sent for it, when it has no opt-in key or the
            // system blocks it. For example, with the app's notifications turned off in system
            // settings the map is empty and no attribute is set.
            if (name == null || !isNotificationAvailable(notificationType, app)) {
                null
            } else {
                name to NotificationTypeUtils.isEnabledInPrefs(notificationType, session)
            }
        }.toMap()
        Logger2.e("LocalyticsManager", null, LocalyticsLogMessage(2, notificationSettings))

        for ((key, value) in notificationSettings) {
            Localytics.setProfileAttribute(key, value.toString(), Localytics.ProfileScope.ORGANIZATION)
        }
    }

    companion object {
        @JvmField
        val lazyDefault = lazy(LogMessageSupplier2(13))

        @JvmField
        val ignoredKeyPrefixes = listOf("bumpie_", "memory_", "BumpieTimeLapse", "afc_stories", "birth_preferences")

        /** The Localytics custom dimensions of [user] (CustomerProfiles), by index. */
        @JvmStatic
        fun buildCustomDimensions(context: Context, user: User2?, userStage: String?, settings: AppPreferences): Map<Int, String> =
            CustomerProfiles.build(context, user, userStage, settings)

        /** The profile attribute a notification type's switch is sent under: its opt-in key. */
        @JvmStatic
        fun profileAttributeName(type: NotificationType): String? = AppUtils5.getOptInKey(type)

        /**
         * A type is available while the system lets the app notify and the type's channel is not
         * blocked (a channel not created yet is not blocked), as AppUtils5.shouldShowNotification
         * reads them.
         */
        @JvmStatic
        fun isNotificationAvailable(type: NotificationType, context: Context): Boolean {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return true
            val channel = manager.getNotificationChannel(NotificationTypeUtils.channelId(type)) ?: return true
            // Any importance other than IMPORTANCE_NONE, even a low one, counts as available.
            return channel.importance != NotificationManager.IMPORTANCE_NONE
        }

        /**
         * The user's scheduled reminders: each reminder switched on in the (user-scoped) settings
         * gets its daily alarm at its stored time of day.
         */
        @JvmStatic
        fun updateScheduledWork(context: Context) {
            // Preferences come from the app component's providerC rather than a parameter, and
            // must be an AppPreferences or the cast throws.
            val prefs = App.appComponent.providerC.get() as AppPreferences
            if (prefs.notificationsIsReminderPrenatalVitaminsEnabled.get()) {
                // Each stored time is widened to Long before scheduling; a reminder that is
                // switched off makes no scheduling call here.
                ReminderScheduler2.schedule(context, ReminderType.PrenatalVitamins, prefs.remindersPrenatalVitaminsTime.get().toLong(), false)
            }
            if (prefs.notificationsIsReminderWaterEnabled.get()) {
                ReminderScheduler2.schedule(context, ReminderType.Water, prefs.remindersWaterTime.get().toLong(), false)
            }
        }

        /** A due or birth date counts as current from today on (a pregnancy not yet past its due day). */
        @JvmStatic
        fun isCurrent(dateMillis: Long): Boolean {
            // Today starts at local midnight in the device's default time zone. For example, a
            // date at 00:00 today is current, while one at 23:59 yesterday is not.
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return dateMillis >= today.timeInMillis
        }

        /** Applies the stored theme (no stored theme follows the system), as BaseActivity does. */
        @JvmStatic
        fun updateUserConfiguration(context: Context, user: User2?, mode: ThemeMode?) {
            // A null mode, like any value other than Light or Dark, follows the system;
            // setDefaultNightMode applies to the whole process, and user is not read.
            when (mode) {
                ThemeMode.Light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemeMode.Dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        /**
         * Brings app state in line with user, in a set order. The first user stage is stored
         * before the dimensions are built, so they include it; the stage worker and tracker
         * identity follow the user, and the widget broadcasts come last, after everything else is
         * updated.
         */
        @JvmStatic
        fun applyAuth(repository: AppRepository, user: User2?) {
            val context: Context = repository.application

            Logger2.e("BcAppRepo", null, UserLogMessage(user, 1))

            val session = repository.session
            val prefs = session as AppPreferencesImpl

            // The first stage is written once: only while nothing is stored and the user has a
            // non-empty stageLabel. A stored "pregnant" therefore stays even after a later profile
            // reports another stage.
            val storedSetting = StoredValue.valueOf(prefs.firstUserStage) as CharSequence?
            if (storedSetting.isNullOrEmpty()) {
                val setting: String? = if (user != null) {
                    user.stageLabel
                } else {
                    null
                }
                if (!setting.isNullOrEmpty()) {
                    StoredValue.update(prefs.firstUserStage, setting, null, 6)
                }
            }

            Logger2.e("BcAppRepo", null, UserLogMessage(user, 4))

            updateScheduledWork(context)

            Logger2.e("BcAppRepo", null, LogMessageSupplier2(16))

            // The daily symptom check-in is turned off when no child qualifies for it
            if (user == null || user.children.none { it.isPregnancy && isCurrent(it.birthDate) }) {
                session.notificationsIsDailySymptomCheckInEnabled.set(false)
            }

            // child is null both with no current child and when the current child is still a
            // pregnancy.
            val child = user?.currentChild?.takeIf { !it.isPregnancy }

            if (child == null) {
                Logger2.e("UserStageNotificationsWorker", null, AppRepositoryLogMessage(null, 13))
                // With no born child the worker gets cancel_only set to true, while the other
                // branch sends no input data.
                val request = OneTimeWorkRequestBuilder<UserStageNotificationsWorker>()
                    .setInputData(workDataOf("INPUT_DATA.cancel_only" to true))
                    .build()
                // APPEND_OR_REPLACE queues this request after unfinished work with the same unique
                // name, or starts a new chain if that work failed or was cancelled, so
                // back-to-back profile changes run in order.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("UserStageNotificationsWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            } else {
                Logger2.e("UserStageNotificationsWorker", null, AppRepositoryLogMessage(child.childId, 13))
                val request = OneTimeWorkRequestBuilder<UserStageNotificationsWorker>().build()
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("UserStageNotificationsWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            }

            Logger2.e("BcAppRepo", null, UserLogMessage(user, 3))

            val id = if (user != null) {
                user.globalId
            } else {
                null
            }
            // The identity manager is created on first use and cached in the tracker's services,
            // so later calls reuse it.
            val container = TrackerHolder.getTracker(context).services
            var identity = container.identity
            if (identity == null) {
                identity = IdentityManager(container)
                container.identity = identity
            }

            // The id is written only when it changed, to the shared state, the profile and its uid
            // attribute. Two profiles with the same globalId, or two null users, leave the
            // identity untouched.
            if (identity.getUserId() != id) {
                val currentContainer = TrackerHolder.getTracker(context).services
                var currentIdentity = currentContainer.identity
                if (currentIdentity == null) {
                    currentIdentity = IdentityManager(currentContainer)
                    currentContainer.identity = currentIdentity
                }
                val target = currentIdentity.services
                target.state.userId = id

                val profile = target.profile()
                profile.userId = id
                profile.attributes.put("uid", id)
            }

            Logger2.e("BcAppRepo", null, UserLogMessage(user, 2))

            val mode = StoredValue.valueOf(prefs.nightModeState)

            updateUserConfiguration(context, user, mode)

            // These dimensions are sent here, then updateProfileAttributes builds and sends the
            // same dimensions again before its notification attributes.
            val property: Map<Int, String> =
                buildCustomDimensions(context, user, StoredValue.valueOf(prefs.firstUserStage), session)

            Logger2.e("LocalyticsManager", null, LocalyticsLogMessage(1, property))

            for ((key, value) in property) {
                Localytics.setCustomDimension(key, value)
            }

            repository.updateProfileAttributes(user)
            repository.application.invalidateAdParams()

            Logger2.e("BcAppRepo", null, LogMessageSupplier2(14))

            Logger2.e("BcAppWidgetProvider.Utils", null, AppRepositoryLogMessage(null, 19))
            // Each of the three broadcasts carries the same action but names one provider class as
            // its component, so only that widget provider receives it.
            val cn = ComponentName(context, WeBelieveAppWidget::class.java)
            val update = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE")
            update.component = cn
            context.sendBroadcast(update)

            Logger2.e("BcAppWidgetProvider.Utils", null, WidgetLogMessages.weBelieveUpdated)
            val cn2 = ComponentName(context, HomeScreenWidgetProviderSmall::class.java)
            val update2 = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE")
            update2.component = cn2
            context.sendBroadcast(update2)

            Logger2.e("BcAppWidgetProvider.Utils", null, WidgetLogMessages.smallUpdated)
            val cn3 = ComponentName(context, HomeScreenWidgetProviderMedium::class.java)
            val update3 = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE")
            update3.component = cn3
            context.sendBroadcast(update3)

            Logger2.e("BcAppWidgetProvider.Utils", null, WidgetLogMessages.mediumUpdated)
        }
    }
}
