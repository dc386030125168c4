/*
 * Shows notification preferences as a RecyclerView list and turns row clicks into view-model
 * updates, system-settings screens and time pickers. State flows from the view model into render,
 * and one-off events flow into handleEvent, once onViewCreated calls observe. Two flags tie the
 * steps together. scrollToReminders holds a scroll request until the reminder row exists.
 * awaitingSettingsReturn and pendingCategory on the view model link openNotificationSettings to
 * the check in onResume. A reminder's time goes out through onClickReminderTime with the
 * notification type in a Bundle, and onResult reads that Bundle back.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.Localytics
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class NotificationSettingsFragment : BaseFragment(), BabyNameDetailsView<NotificationsSettingsData, NotificationSettingsEvent>, ChannelActions, ResultCallback5 {
    /**
     * Scoped to the fragment rather than its view, so awaitingSettingsReturn and pendingCategory
     * survive onDestroyView and a trip to system settings.
     */
    private val viewModel: NotificationViewState by viewModels(factoryProducer = ViewModelFactoryProducer(2))
    /**
     * Set in onCreateView and cleared in onDestroyView; every reader null-checks it so nothing
     * touches a destroyed view.
     */
    var binding: BindingRef? = null
    /**
     * A one-shot request: set by the ShowReminders event and cleared only once the reminder row
     * has actually been found in the list.
     */
    private var scrollToReminders = false

    override fun render(state: NotificationsSettingsData, isInitial: Boolean) {
        val settingsState = state
        // State that arrives before onCreateView has built the adapter is dropped.
        val adapter = this.adapter ?: return

        // scrollToReminderItem is handed to submitSource so a pending ShowReminders request can be
        // retried against the newly submitted items; with no request pending it returns at once.
        adapter.submitSource(settingsState) { scrollToReminderItem() }
    }


    private var adapter: ListItemController? = null


    /**
     * Sends one screen-view event with a user context and a settings PlatformContext; it does
     * nothing once the fragment is detached.
     */
    override fun onFirstResume() {
        val context = context ?: return
        val appContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(context, "notifications_preferences", "settings", screenId = null, listOf(
            appContext,
            PlatformContext(
                context, "settings", "", "settings", "notifications_preferences",
                "notifications_preferences", "", "", "", isLightMode
            )
        ))
    }

    override fun handleEvent(event: NotificationSettingsEvent): Boolean {
        val action = event
        return when (action) {
            NotificationSettingsEvent.ShowReminders -> {
                // The flag is set before the attempt, so if the reminder row is not in the list
                // yet the request stays pending for the next render.
                scrollToReminders = true
                scrollToReminderItem()
                true
            }

            NotificationSettingsEvent.ShowEnableNotificationDialog -> {
                val notificationType = NotificationType.CommunityReplies
                val fragmentManager = childFragmentManager
                // Showing is skipped after onSaveInstanceState, when the DialogFragment commit
                // would throw, and when a dialog with this tag is already up, which prevents
                // duplicates. The event still counts as handled.
                if (fragmentManager.isStateSaved || fragmentManager.isDestroyed || fragmentManager.findFragmentByTag(
                        "NotificationSettingsDialogFragment"
                    ) != null
                ) {
                    return true
                }
                val fragment = NotificationSettingsDialogFragment()
                // The dialog gets the type by its enum name, plus a flag asking it to enable that
                // type.
                val args = Bundle(2).apply {
                    putString("ARGS.notificationType", notificationType.name)
                    putBoolean("ARGS.enableNotificationType", true)
                }
                fragment.arguments = args
                fragment.show(fragmentManager, "NotificationSettingsDialogFragment")
                true

            }

        }
    }

    fun scrollToReminderItem() {
        if (scrollToReminders.not()) return
        val binding = this.binding ?: return
        val binding2 = (binding.content as RecyclerView)
        // indexOfFirst yields -1 when no reminder row exists, and the elvis return covers a
        // missing adapter or list.
        val reminderIndex = this.adapter?.currentList?.indexOfFirst { item ->
            item is ReminderItem && item.category == NotificationCategory.Reminders
        } ?: return
        // The request is not cleared here, so a later render can still complete it.
        if (reminderIndex == -1) return

        scrollToReminders = false
        val linearLayoutManager = binding2.layoutManager as? LinearLayoutManager ?: return

        // Posting defers the scroll until the RecyclerView has processed the current list. Offset
        // 0 puts the reminder row at the top.
        binding2.post {
            linearLayoutManager.scrollToPositionWithOffset(reminderIndex, 0)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_notifications, container, false)

        // The layout's root must itself be the RecyclerView, or this cast throws.
        val recyclerView = view as RecyclerView
        binding = BindingRef(recyclerView, recyclerView, 5)

        val rv = binding!!

        val context = (rv.content as RecyclerView).context
        rv.content.layoutManager = LinearLayoutManager(context)
        // Function references route each row's settings, toggle and time clicks back to this
        // fragment.
        val new_adapter = ListItemController(context,
                ::openNotificationSettings,
                ::onToggleNotification,
                ::onClickReminderTime)


        adapter = new_adapter
        rv.content.adapter = new_adapter
        // Adds 104 dp of space after the last item, converted to pixels for this context.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                listBottom = CommonUtils2.dpToPx(104,context)
            )
        )
        return recyclerView
    }

    private fun onToggleNotification(button: CompoundButton, notificationType: NotificationType, isChecked: Boolean) {
        // The view model is updated first; then the change is reported to analytics through
        // trackNotificationToggle.
        viewModel.onNotificationToggled(notificationType, isChecked)
        trackNotificationToggle(notificationType, isChecked)
    }

    /** Asks for the reminder's new time of day, starting at [time]; the answer comes to [onResult]. */
    private fun onClickReminderTime(notificationType: NotificationType, time: Long) {
        val context = context ?: return
        val args = Bundle(1).apply { putString("ARGS.notificationType", notificationType.name) }
        // time is milliseconds since midnight. For example, 30,600,000 gives 30,600,000 /
        // 3,600,000 = 8 hours, and 30,600,000 / 60,000 = 510, with 510 % 60 = 30 minutes, so the
        // picker opens at 8:30.
        TimePickers.show(
            TimePickers.create(context, (time / 3_600_000L).toInt(), (time / 60_000L % 60).toInt(), args),
            childFragmentManager,
            "SettingsNotificationsFragment.timePicker"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, scrollToReminderItem returns early instead of touching the old
        // RecyclerView.
        binding = null
    }

    override fun showError(message: String, cause: Throwable?): Boolean {
        return BaseFragment.showSnackbar(this, message, error = cause)
    }

    override fun onResume() {
        super.onResume()

        // This is true only when openNotificationSettings left with a pending category. If the
        // user enabled notifications there, the view model completes the pending step. Otherwise
        // the category is dropped so the step is not retried.
        if (viewModel.awaitingSettingsReturn) {
            viewModel.awaitingSettingsReturn = false
            val context = viewModel.getApplication<Application>()
            val notificationsEnabled =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            if (notificationsEnabled) {
                viewModel.onNotificationsEnabled()
            } else {
                viewModel.pendingCategory = null
            }
        }

        // Runs on every resume, because the user may have changed permissions or channels in
        // system settings while away.
        AppUtils2.getViewModelScope(viewModel).launch {
            viewModel.refreshNotificationStates()
        }
    }


    override fun openNotificationSettings() {
        val context = context ?: return
        // Only a flow started with a pending category expects a check on return; plain visits to
        // settings leave the flag alone.
        if (viewModel.pendingCategory != null) {
            viewModel.awaitingSettingsReturn = true
        }

        // Opens the system's app-level notification page for this package.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }

        startActivity(intent)
    }

    override fun openChannelSettings(category: NotificationType) {
        val context = context ?: return

        val notificationKey = category

        // Opens one channel's system page, with the channel id derived from the notification type.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, NotificationTypeUtils.channelId(notificationKey))
        }

        startActivity(intent)
    }

    /**
     * Receives the picked time from the picker opened by onClickReminderTime.
     */
    override fun onResult(hours: Int, minutes: Int, result: Bundle?) {
        val context = context ?: return
        // Builds milliseconds since midnight, the same unit onClickReminderTime reads. For
        // example, 8 h and 30 min give 28,800,000 + 1,800,000 = 30,600,000.
        val timeOfDayInMs = hours.hours.inWholeMilliseconds+minutes.minutes.inWholeMilliseconds
        // The Bundle carries the notification type; without it, or with a name matching no enum
        // entry, nothing is saved.
        if(result==null)return
        val typeName = result.getString("ARGS.notificationType") ?: return
        val notificationType: NotificationType = NotificationType.entries.firstOrNull {
            it.name == typeName
        } ?: return

        val reminderType = AppUtils5.getReminderType(notificationType)
        // Types with no reminder type are handled only for KickTracker, which stores its own time
        // and reschedules. Any other such type is ignored.
        if (reminderType == null) {
            if (notificationType == NotificationType.KickTracker) {
                val kickTrackerNotificationTime = App.appComponent.kickTrackerNotificationTime
                kickTrackerNotificationTime.updateValue(timeOfDayInMs)
                KickTrackerScheduler.scheduleNotification(context, "SettingsNotificationsFragment.timeSelected", timeOfDayInMs)
            }
        } else {
            AppLogger.debug("SettingsNotificationsFragment", null) {
                "time selected: $hours:$minutes for $reminderType"
            }
            // The time is kept, so the daily reschedule (ReminderNotificationWorker) keeps it too.
            when (reminderType) {
                ReminderType.Water -> viewModel.settings.remindersWaterTime.set(timeOfDayInMs)
                ReminderType.PrenatalVitamins -> viewModel.settings.remindersPrenatalVitaminsTime.set(timeOfDayInMs)
            }
            // After the time is stored, the reminder is rescheduled at the new time and the list
            // is refreshed to show it.
            ReminderScheduler2.schedule(context, reminderType, timeOfDayInMs, false)
            AppUtils2.getViewModelScope(viewModel).launch { viewModel.refreshNotificationStates() }
        }
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Connects the view model's state to render and its events to handleEvent for this view's
        // lifetime.
        viewModel.observe(viewLifecycleOwner, this, "SettingsNotifications.Vm")
        // Launch actions run only on first creation, not after a restore from saved state.
        if (savedInstance == null) {
            val arguments = this.arguments
            if (arguments != null) {
                val action = this.arguments?.getString("ARGS.action")
                if (!action.isNullOrEmpty()) {
                    // The action is removed from the arguments before it runs, so a recreated view
                    // does not run it a second time.
                    arguments.remove("ARGS.action")
                    when (action) {
                        "ACTION.show_reminders" -> {
                            viewModel.emitEvent(NotificationSettingsEvent.ShowReminders)
                        }
                        "ACTION.enable_notifications" -> {
                            val viewModel = this.viewModel

                            val sectionName = arguments.getString("ARGS.section_name")
                            // Only a section name of "community", compared case-insensitively,
                            // sets a pending category. Any other name clears it, and nothing
                            // further happens.
                            viewModel.pendingCategory = if (sectionName?.lowercase() == "community") CommunityKind.Community else null

                            when (viewModel.pendingCategory) {
                                null -> Unit
                                CommunityKind.Community -> {
                                    val context = viewModel.getApplication<Application>()
                                    val notificationsEnabled =
                                        (context.getSystemService("notification") as NotificationManager).areNotificationsEnabled()
                                    // If notifications are already on, the pending step completes
                                    // at once. Otherwise the enable dialog is shown first.
                                    if (notificationsEnabled) {
                                        viewModel.onNotificationsEnabled()
                                    } else {
                                        viewModel.emitEvent(NotificationSettingsEvent.ShowEnableNotificationDialog)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    companion object {
    @JvmStatic
    fun trackNotificationToggle(notificationType: NotificationType, isEnabled: Boolean) {
        val optInKey = AppUtils5.getOptInKey(notificationType)
        if (!optInKey.isNullOrEmpty()) {
            LocalyticsTracker.setProfileAttributes(mapOf(optInKey to isEnabled))
            LocalyticsTracker.tagPushPreferenceChange(optInKey, isEnabled)
        }

        val dimensionKey = AppUtils5.getNotificationRequestCode(notificationType)
        if (dimensionKey != null) {
            val dimensions = mapOf(dimensionKey to isEnabled.toString())
            AppLogger.debug("LocalyticsManager", null) { "setCustomDimensions: $dimensions" }
            // The map has exactly one entry, so this sets one custom dimension.
            for ((key, value) in dimensions) {
                Localytics.setCustomDimension(key, value)
            }
        }

    }
    }
    }
