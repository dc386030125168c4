/*
 * Shows a reminder prompt for one of two reminder types, picks its message by type, and sends a
 * "not now" analytics event when the dialog is cancelled. On first creation, meaning no saved
 * state, it sets the matching show-dialog preference to false. That write uses prefs, which
 * onAttach assigns, so onAttach must run before onCreate, as the fragment lifecycle guarantees.
 * The content stage and reminder type are read lazily from the fragment arguments on first use.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentReminderBinding

class ReminderDialogFragment : DialogFragment() {

    /**
     * Read on first access only; it is null when the fragment has no arguments or reading the
     * stage fails.
     */
    val contentStage by lazy { readContentStage(this) }

    /** The type's name under "ARGS.reminderType"; a missing or unknown name reads as PrenatalVitamins. */
    val reminderType: ReminderType by lazy { ReminderTypeProvider(this, 0).invoke() as ReminderType }

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: AppPreferences

    fun trackNotNow() {
        // Returns without tracking when the fragment is not attached to a context.
        val context = getContext() ?: return
        val eventKey = when (reminderType) {
            ReminderType.PrenatalVitamins -> "not_now_prenatal"
            ReminderType.Water -> "not_now_water"
        }
        val placement = "3_things_to_do"
        val userContext = ParamFactory.buildUserContext(UserSession.currentUser())
        // A missing stage gives an empty description and key through orEmpty; the last argument is
        // the light-mode flag read from resources.
        val affiliateInfo = PlatformContext(
            context,
            "homescreen",
            "",
            contentStage?.description.orEmpty(),
            "feed",
            "",
            "",
            "",
            contentStage?.key.orEmpty(),
            context.resources.getBoolean(R.bool.is_light_mode)
        )
        val trackingParams = listOf(userContext, affiliateInfo)
        AnalyticsTracker3.trackEvent(
            context,
            "1e384f54acc440478bebd74ff24d92d4",
            "native",
            "n/a",
            eventKey,
            listOf(placement),
            trackingParams
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        prefs = App.appComponent.providerC.get() as AppPreferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment is recreated with saved state, so the preference is written on
        // the first creation and not again after a configuration change.
        if (savedInstanceState == null) {
            when (reminderType) {
                // Both branches cast prefs to AppPreferencesImpl, so any other AppPreferences
                // implementation would throw ClassCastException here.
                ReminderType.PrenatalVitamins -> StoredValue.updatePreference(
                    (prefs as AppPreferencesImpl).remindersPrenatalVitaminsShowDialog,
                    false
                )
                ReminderType.Water -> StoredValue.updatePreference(
                    (prefs as AppPreferencesImpl).remindersWaterShowDialog,
                    false
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs when the dialog is cancelled, for example by back press, and not on a
        // plain dismiss(), so only a cancel is counted here.
        trackNotNow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: DialogFragmentReminderBinding = DialogFragmentReminderBinding.inflate(layoutInflater)
        val context = binding.root.context
        binding.message.setText(
            when (reminderType) {
                ReminderType.PrenatalVitamins -> R.string.reminders__dialog__message__prenatal_vitamins
                ReminderType.Water -> R.string.reminders__dialog__message__water
            }
        )
        binding.remindMe.setOnClickListener(SwitchingClickListener(15, this, context))
        binding.notNow.setOnClickListener(ClickDispatcher3(this, 12))
        return AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog)
            .setView(binding.root)
            .create()
    }

    companion object {

        @JvmStatic
        fun readContentStage(fragment: ReminderDialogFragment): StageDay? {
            val arguments = fragment.arguments ?: return null
            var parcelable: Parcelable? = null
            try {
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("ARGS.contentStage", StageDay::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("ARGS.contentStage")
                }
            } catch (e: Throwable) {
                Logger2.error("BundleUtils", e, BundleLogMessages.readFailed)
            }
            return parcelable as StageDay?
        }
    }
}
