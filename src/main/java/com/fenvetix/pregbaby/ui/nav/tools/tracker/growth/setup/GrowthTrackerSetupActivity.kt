/*
 * Lets the user confirm a child's birth date and gender before opening the growth tracker. The
 * child comes in as a parcelable extra, and without it the activity finishes at once. Birth date
 * and gender live in fields. On first creation they come from the child, and after recreation they
 * come from the saved bundle. The date picker and gender dialog report back through onDateSet and
 * onGenderChanged. These set the field texts, whose watchers recompute the save button. Save
 * passes the child id, birth date and gender to GrowthSetupViewModel. Its states drive render, and
 * its events drive handleEvent, which either opens the tracker or reports an auth error.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup

import unnamed.SnowplowManager
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.info.GrowthTrackerInfoActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityGrowthTrackerSetupBinding
import java.util.Calendar
import javax.inject.Inject
import unnamed.AddPregnancyView
import unnamed.AppComponentHolder
import unnamed.UserSession
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.CalendarLoadingState
import unnamed.DateFormatter
import unnamed.DatePickerDialogs
import unnamed.DialogResultListener
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorWithCause
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.PlatformContext
import unnamed.ParamFactory
import unnamed.TrackingContexts
import unnamed.UiStateLoading
import unnamed.UserChild
import unnamed.ComplianceHelper
import unnamed.fromName
import unnamed.getParcelableCompat
import unnamed.setButtonIconVisible
import unnamed.CalendarUtils

@TrackPageView("Growth tracker | Baby info")
internal class GrowthTrackerSetupActivity : BaseActivity(),
    BabyNameDetailsView<CalendarLoadingState, GrowthSetupEvent>,
    AddPregnancyView,
    DialogResultListener {

    @Suppress("DEPRECATION")
    private val baby by lazy { intent?.extras?.getParcelableCompat<UserChild>(STATE_BABY) }
    private lateinit var binding: ActivityGrowthTrackerSetupBinding

    @Inject
    lateinit var vmFactory: GrowthSetupViewModel.Factory
    private lateinit var viewModel: GrowthSetupViewModel
    /**
     * Null means no date has been chosen yet. The save button stays disabled until both this and
     * gender are set.
     */
    var birthDate: Calendar? = null
    /**
     * Unknown counts as "not chosen" in every save-button check.
     */
    private var gender: Gender = Gender.Unknown

    override fun resetTheme() {
        // The screen view goes to Snowplow with the user and platform contexts, and separately to
        // Localytics.
        SnowplowManager.trackScreenView(
            this,
            "growth_tracker_add_profile",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                PlatformContext(
                    this,
                    "tools",
                    "",
                    TrackingContexts.pageInstanceId(),
                    "growth_tracker_add_profile",
                    "",
                    "",
                    "",
                    "",
                    resources.getBoolean(R.bool.is_light_mode)
                )
            )
        )

        val screenName = "Growth tracker baby info"
        LocalyticsTracker.tagScreenViewed(screenName, "Growth tracker", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)

        super.onCreate(savedInstanceState)
        // The birth date picker returns its date to onDateSet through the fragment manager.
        DatePickerDialogs.registerResultListener(supportFragmentManager, this)

        // Injection must come before vmFactory is used to build the view model further down.
        AppComponentHolder.appComponent.inject(this)

        // A local non-null copy lets the listeners below use baby.childId without null checks.
        val baby = baby
        if (baby == null) {
            finish()
            return
        }

        binding = ActivityGrowthTrackerSetupBinding.inflate(layoutInflater)
        with(binding) {
            setContentView(root)

            WindowInsetsControllerCompat(window, root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                header.updatePadding(top = systemBars.top)
                insets
            }

            // On first launch the values come from the child. After recreation they come from
            // onSaveInstanceState.
            if (savedInstanceState == null) {
                birthDate = baby.toCalendar()
                gender = baby.gender
                nameText.setText(baby.name)
            } else {
                // A missing key yields -1, which takeIf turns into null, so the date field stays
                // empty. A stored value of 1,700,000,000,000 becomes a Calendar at that instant.
                birthDate = savedInstanceState.getLong(STATE_BIRTHDATE, -1)
                    .takeIf { it > 0 }
                    ?.run {
                        Calendar.getInstance().apply { timeInMillis = this@run }
                    }
                gender = Gender.fromName(savedInstanceState.getString(STATE_GENDER))
            }

            // This listener replaces the one set above, since a view holds one insets listener.
            // The bottom padding uses the combined system-bar and keyboard inset, so with a 48px
            // navigation bar and a 300px keyboard, the content is padded by 300 and the fields
            // stay above the keyboard.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val bottom = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                ).bottom
                header.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                content.updatePadding(bottom = bottom)
                insets
            }

            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }

            birthdateText.setText(birthDate?.let { DateFormatter.formatCalendar(it) })
            birthdateText.setOnClickListener {
                binding.birthdateTextInputLayout.error = null
                showBirthDatePicker(birthDate)
            }
            // Returning true consumes every touch, so the field never takes focus or opens a
            // keyboard. The picker opens on finger lift instead.
            birthdateText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.birthdateTextInputLayout.error = null
                    showBirthDatePicker(birthDate)
                }
                true
            }
            // onDateSet and onGenderChanged only set text, so these watchers are what
            // re-evaluate the save button.
            birthdateText.doAfterTextChanged { updateSaveButton() }
            genderText.setText(
                when (gender) {
                    Gender.Unknown -> null
                    Gender.Male -> getString(R.string.my_profile__gender_dialog__gender__boy)
                    Gender.Female -> getString(R.string.my_profile__gender_dialog__gender__girl)
                }
            )
            genderText.setOnClickListener {
                binding.genderTextInputLayout.error = null
                showGenderSelectorDialog(baby.childId, gender)
            }
            genderText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.genderTextInputLayout.error = null
                    showGenderSelectorDialog(baby.childId, gender)
                }
                true
            }
            genderText.doAfterTextChanged { updateSaveButton() }
            // The date text was set before its watcher was attached, so the initial enabled state
            // has to be computed here by hand.
            save.isEnabled = birthDate != null && gender != Gender.Unknown
            // The !! relies on save being enabled only while birthDate is non-null.
            save.setOnClickListener { viewModel.saveChildData(baby.childId, birthDate!!, gender) }
            compliance.movementMethod = LinkMovementMethod.getInstance()
            compliance.text = ComplianceHelper.buildComplianceText(root.context, null)

            // ViewModelProvider hands back the same view model after recreation. bind routes its
            // states to render, its events to handleEvent and its errors to showError.
            viewModel = ViewModelProvider(this@GrowthTrackerSetupActivity, vmFactory)[GrowthSetupViewModel::class.java]
            viewModel.bind(
                lifecycleOwner = this@GrowthTrackerSetupActivity,
                view = this@GrowthTrackerSetupActivity,
                tag = "GrowthTrackerSetup"
            )
        }
    }

    override fun showError(message: String, cause: Throwable?): Boolean {
        // Returning true reports the error as handled.
        showSnackbar(
            activity = this,
            message = message,
            t = cause
        )
        return true
    }

    override fun render(state: CalendarLoadingState, isInitial: Boolean) {
        // Errors are shown even before binding exists, for example when the child was missing and
        // onCreate returned early.
        if (state is ErrorWithCause) onError(state.message, state.cause)
        if (!::binding.isInitialized) return
        with(binding) {
            val disabled = state is UiStateLoading
            val enabled = !disabled
            birthdateTextInputLayout.isEnabled = enabled
            genderTextInputLayout.isEnabled = enabled
            nameTextInputLayout.isEnabled = enabled
            // While loading, all inputs and save are disabled and the save button's icon is shown.
            // Otherwise save follows the usual date and gender rule.
            if (disabled) {
                save.isEnabled = false
            } else {
                updateSaveButton()
            }
            save.setButtonIconVisible(disabled)
        }
    }

    fun onError(errorMessage: String, t: Throwable?) {
        showSnackbar(
            activity = this,
            message = errorMessage,
            t = t
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.growth_tracker_setup, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            R.id.menu_item_info -> {
                // With the growth tracker flag off, the info item is consumed but does nothing.
                if (!resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                    return true
                }

                startActivity(Intent(this, GrowthTrackerInfoActivity::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * date is in epoch milliseconds. Setting the text fires the watcher, which re-evaluates save.
     */
    override fun onDateSet(emitter: Bundle?, date: Long) {
        val calendar =
            Calendar.getInstance().apply { timeInMillis = date }
        birthDate = calendar
        if (::binding.isInitialized) {
            binding.birthdateText.setText(DateFormatter.formatDate(calendar.time))
        }
    }

    override fun onGenderChanged(emitter: UserChild?, gender: Gender) {
        // The gender is kept even if the views are not ready yet, so later saves still use it.
        this.gender = gender
        if (!::binding.isInitialized) return
        binding.genderText.setText(
            when (gender) {
                Gender.Unknown -> null
                Gender.Male -> getString(R.string.my_profile__gender_dialog__gender__boy)
                Gender.Female -> getString(R.string.my_profile__gender_dialog__gender__girl)
            }
        )
    }

    fun onResultReceived(info: Unit, cancelled: Boolean) {
        // no op
    }

    override fun handleEvent(nav: GrowthSetupEvent): Boolean {
        // TrackerOpened opens the tracker only when the feature flag is on, but finishes this
        // screen in every case.
        when (nav) {
            is TrackerOpened -> {
                (if (resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                    Intent(this, GrowthTrackerActivity::class.java)
                } else {
                    null
                })?.let { startActivity(it) }
                finish()
            }

            is AuthRequired -> reportAuthError(this, "GrowthTrackerSetup")
        }

        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The birth date is written only when set, so a missing key restores as null. Gender is
        // always written by name.
        birthDate?.also {
            outState.putLong(STATE_BIRTHDATE, it.timeInMillis)
        }
        outState.putString(STATE_GENDER, gender.name)
    }

    fun showBirthDatePicker(initialDate: Calendar?) {
        // The allowed range runs from one day before the start of today minus
        // EXISTING_PREGNANCY_MIN_AGE years, up to the end of today.
        val minCal = CalendarUtils.startOfToday()
        minCal.add(Calendar.YEAR, -EXISTING_PREGNANCY_MIN_AGE)
        minCal.add(Calendar.DAY_OF_YEAR, -1)
        val maxCal = CalendarUtils.endOfToday()

        val calendar = Calendar.getInstance()
        // The starting date defaults to now and is clamped into the range. A stored date 20 years
        // back is raised to that minimum.
        val timeInMillis = (initialDate?.timeInMillis ?: calendar.timeInMillis)
            .coerceIn(minCal.timeInMillis, maxCal.timeInMillis)
        calendar.timeInMillis = timeInMillis

        val builder = DatePickerDialogs.create(calendar, minCal, maxCal, null)
        DatePickerDialogs.show(builder, supportFragmentManager, TAG_BIRTH_DATE)
    }

    /** Opens the gender choice for the baby [childId], with [gender] checked; the pick comes back in onGenderChanged. */
    private fun showGenderSelectorDialog(childId: Long, gender: Gender) {
        val fragmentManager = supportFragmentManager
        // Nothing is shown after state is saved, because committing the dialog would then throw.
        // Nothing is shown if a dialog with this tag already exists, so a click and a touch
        // together open only one.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(GenderSelectorDialog.TAG) != null) return
        GenderSelectorDialog.newInstance(childId, gender).show(fragmentManager, GenderSelectorDialog.TAG)
    }

    /**
     * Both a date and a known gender are required. Before the views exist, this does nothing.
     */
    private fun updateSaveButton() {
        if (!::binding.isInitialized) return
        binding.save.isEnabled = birthDate != null && gender != Gender.Unknown
    }

    companion object {
        private const val STATE_BABY = "STATE.baby"
        private const val STATE_BIRTHDATE = "STATE.birthdate"
        private const val STATE_GENDER = "STATE.gender"
        private const val TAG_BIRTH_DATE = "ChildGrowthSetupActivity.birthDate"
        /**
         * The number of years back the birth date picker allows.
         */
        private const val EXISTING_PREGNANCY_MIN_AGE = 16
    }
}
