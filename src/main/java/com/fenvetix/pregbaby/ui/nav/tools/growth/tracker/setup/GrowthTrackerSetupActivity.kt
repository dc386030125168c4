/*
 * Lets the user confirm a child's name, birthdate and gender before opening the growth tracker.
 * The child arrives as a Parcelable extra. If it cannot be read, onCreate finishes at once;
 * otherwise it fills the form from the child or from saved state and wires up the inputs.
 * Birthdate and gender live in activity fields that the date and gender pickers update through
 * onDateSelected and onGenderSet, and the save button is enabled only when both are set. Saving
 * hands the form to GrowthTrackerSetupViewModel, and its events and form states come back through
 * onEvent and onStateChanged.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.setup

import C6.GenderPickerDialog
import com.fenvetix.pregbaby.R
import H3.AdConfig
import H3.AdRequestBuilder
import R2.ActiveChild
import R2.ChildPregnancy
import R2.Gender
import R2.GenderConverter
import U3.GrowthTrackerSetupBinding
import V5.GrowthTrackerSetupViewModel
import unnamed.Logger2
import V8.VersionUtils
import V8.ViewUtils
import X3.AppComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import c9.ErrorHandler
import c9.ErrorInfo
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.info.GrowthTrackerInfoActivity
import d9.CalendarUtils
import f2.ScreenName
import j2.AnalyticsEvents
import java.util.Calendar
import javax.inject.Inject
import l2.PageTracker
import m7.TimeFormatter
import m7.UnitNames
import u6.GenderFormatter
import x4.BaseActivity
import x4.DatePickerHelper
import x4.EventHandler

@ScreenName("Growth tracker | Baby info")
class GrowthTrackerSetupActivity : BaseActivity(), ErrorHandler.ErrorListener<Unit>, GenderPickerDialog.Listener,
    EventHandler<GrowthTrackerSetupViewModel.Event> {

    companion object Launcher {
        /**
         * createIntent and readBabyFromIntent share the baby key. onSaveInstanceState and onCreate
         * share the birthdate key (stored as millis) and the gender key.
         */
        const val STATE_BABY = "STATE.baby"
        const val STATE_BIRTHDATE = "STATE.birthdate"
        const val STATE_GENDER = "STATE.gender"

        fun createIntent(context: Context, baby: ActiveChild): Intent {
            return Intent(context, GrowthTrackerSetupActivity::class.java).apply {
                putExtra(STATE_BABY, baby)
            }
        }
    }

    @Inject
    lateinit var vmFactory: GrowthTrackerSetupViewModel.Factory

    /**
     * Read from the intent once, on first access in onCreate. It is null when the extra is missing
     * or cannot be read.
     */
    private val babyLazy: ActiveChild? by lazy { readBabyFromIntent() }

    private lateinit var vm: GrowthTrackerSetupViewModel

    /**
     * Nullable so that callbacks such as onGenderSet and onDateSelected can run without a laid-out
     * form. It is assigned in onCreate after the baby check.
     */
    private var binding: GrowthTrackerSetupBinding? = null
    private var birthdate: Calendar? = null
    private var gender: Gender = Gender.Unknown

    /**
     * Returns null when there are no extras or when extraction throws; the throwable is logged,
     * not rethrown.
     */
    private fun readBabyFromIntent(): ActiveChild? {
        val extras = intent?.extras ?: return null
        val parcelable: Parcelable? = try {
            // The typed getParcelable overload is only available on newer API levels
            if (VersionUtils.isAtLeastApi33()) {
                extras.getParcelable(STATE_BABY, ActiveChild::class.java)
            } else {
                extras.getParcelable(STATE_BABY)
            }
        } catch (e: Throwable) {
            Logger2.log("BundleUtils", e) { "While extracting parcelable" }
            null
        }
        return parcelable as ActiveChild?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the ViewModelProvider call below, which reads vmFactory.
        AppComponent.holder.get().injectGrowthTrackerSetup(this)

        // With no readable child there is nothing to edit, so the activity closes before inflating
        // any layout.
        val baby = babyLazy ?: run {
            finish()
            return
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).d(false)

        val binding = GrowthTrackerSetupBinding.inflate(layoutInflater)
            .also { this.binding = it }
        setContentView(binding.root)

        // On a fresh start, birthdate, gender and name come from the child. After recreation,
        // birthdate and gender come from saved state, and the name text is not set here.
        if (savedInstanceState == null) {
            birthdate = ChildPregnancy.getBirthdate(baby)
            gender = baby.gender
            binding.nameText.setText(baby.name)
        } else {
            // A missing key yields -1, and takeIf turns that into null; any stored value of 0 or
            // below also becomes null. For example, if no birthdate was saved before recreation,
            // the field stays null and save stays disabled.
            birthdate = savedInstanceState.getLong(STATE_BIRTHDATE, -1L)
                .takeIf { it > 0L }
                ?.let { Calendar.getInstance().apply { timeInMillis = it } }
            gender = GenderConverter.fromKey(Gender.Companion, savedInstanceState.getString(STATE_GENDER))
        }

        // Must come after birthdate and gender are set, because initUi displays them and derives
        // the initial save state from them.
        initUi(binding, baby)

        vm = ViewModelProvider(this, vmFactory).get(GrowthTrackerSetupViewModel::class.java)

        // Connects the view model to this activity, which implements its event handler and error
        // listener interfaces. vm must be assigned before this call.
        vm.observe(this, this, "GrowthTrackerSetup")
    }

    private fun initUi(binding: GrowthTrackerSetupBinding, baby: ActiveChild) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets: WindowInsetsCompat ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.e())
            ViewUtils.applyInsets(binding.toolbar, top = inset.top)

            val navBarInset = windowInsets.getInsets(WindowInsetsCompat.Type.d())
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                navBarInset.bottom
            )

            WindowInsetsCompat.CONSUMED
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            w(true)
            s(true)
        }

        // This text is set before the TextWatcher below is attached, so it does not run
        // updateSaveButtonState. The explicit isEnabled assignment further down sets the initial
        // state instead.
        binding.birthdateText.setText(birthdate?.let(TimeFormatter::formatCalendar))
        binding.birthdateText.setOnClickListener {
            showBirthdatePicker(birthdate)
        }
        // A touch that ends while the field is unfocused opens the picker. Returning false leaves
        // the event to the view's normal handling, including focus and click.
        binding.birthdateText.setOnTouchListener { _, motionEvent ->
            when {
                !binding.birthdateText.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP -> {
                    showBirthdatePicker(birthdate)
                }
            }
            false
        }
        // Pickers write formatted text into this field, so this watcher is how a newly picked
        // birthdate reaches the save button.
        binding.birthdateText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        binding.genderText.setText(GenderFormatter.format(gender, this))
        binding.genderText.setOnClickListener {
            showGenderPicker(baby)
        }
        binding.genderText.setOnTouchListener { _, motionEvent ->
            when {
                !binding.genderText.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP -> {
                    showGenderPicker(baby)
                }
            }
            false
        }
        // onGenderSet rewrites this field, so the same watcher reruns the save check after each
        // gender pick.
        binding.genderText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        // Applies the same rule as updateSaveButtonState. It is computed directly because no
        // watcher was attached when the fields were filled.
        binding.save.isEnabled = birthdate != null && gender != Gender.Unknown
        binding.save.setOnClickListener {
            saveBaby(baby)
        }

        binding.infoText.setText(UnitNames.getDisplayText(binding.root.context))
    }

    /**
     * The field is assigned before setText so that the watcher's save check already sees the new
     * gender.
     */
    override fun onGenderSet(baby: ActiveChild?, gender: Gender) {
        this.gender = gender
        binding?.genderText?.setText(GenderFormatter.format(gender, this))
    }

    /**
     * OpenGrowthTracker is handled here and reported as consumed. ShowError returns whatever
     * showGenericError returns.
     */
    override fun onEvent(event: GrowthTrackerSetupViewModel.Event): Boolean {
        return when (event) {
            is GrowthTrackerSetupViewModel.Event.OpenGrowthTracker -> {
                openGrowthTracker()
                true
            }
            is GrowthTrackerSetupViewModel.Event.ShowError -> {
                showGenericError()
            }
        }
    }

    override fun onStateChanged(state: ErrorInfo) {
        // The form is locked while the state is ErrorInfo.Loading; any other state unlocks it.
        binding?.setFormEnabled(state is ErrorInfo.Loading)
    }

    /**
     * onError returns showMessage's result, while reportError discards it.
     */
    override fun onError(message: String, throwable: Throwable?): Boolean {
        return showMessage(message = message, error = throwable)
    }

    override fun reportError(message: String, throwable: Throwable?) {
        showMessage(message = message, error = throwable)
    }

    /**
     * birthdate is stored before setText so that the watcher's save check sees it. The tag
     * argument is not used.
     */
    override fun onDateSelected(dateInMillis: Long, tag: Bundle?) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = dateInMillis
        }
        birthdate = calendar
        binding?.birthdateText?.setText(TimeFormatter.formatDate(calendar.time))
    }

    private fun openGrowthTracker() {
        GrowthTrackerActivity.createIntent(this)?.let(::startActivity)
    }

    /**
     * The picker allows dates from 16 years and one day before today up to
     * CalendarUtils.latestDate(). It opens on the current birthdate, or on the current time when
     * none is set, clamped into that range. For example, a birthdate 20 years back opens at the
     * minimum, and with no birthdate the picker opens at now unless now lies past the maximum.
     */
    private fun showBirthdatePicker(birthdate: Calendar?) {
        val minDate = CalendarUtils.today().apply {
            add(Calendar.YEAR, -16)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val maxDate = CalendarUtils.latestDate()
        val defaultDate = Calendar.getInstance().apply {
            timeInMillis = (birthdate?.timeInMillis ?: timeInMillis).coerceIn(minDate.timeInMillis, maxDate.timeInMillis)
        }
        DatePickerHelper.createPicker(selectedDate = defaultDate, minDate = minDate, maxDate = maxDate).let { picker ->
            DatePickerHelper.show(picker, supportFragmentManager, tag = "ChildGrowthSetupActivity.birthDate")
        }
    }

    private fun showGenderPicker(baby: ActiveChild) {
        GenderPickerDialog.show(supportFragmentManager, baby)
    }

    /**
     * The name is read from nameLayout's input, or passed as null when the binding is gone. Gender
     * and birthdate are passed as the fields hold them.
     */
    private fun saveBaby(baby: ActiveChild) {
        vm.save(baby, binding?.nameLayout?.let { ViewUtils.getInputText(it) }, gender, birthdate)
    }

    /**
     * The enabled parameter means busy. When true, it disables all three inputs and the save
     * button and shows the button's loading state. When false, it re-enables the inputs and lets
     * updateSaveButtonState decide the button.
     */
    private fun GrowthTrackerSetupBinding.setFormEnabled(enabled: Boolean) {
        val inputsEnabled = !enabled
        nameLayout.isEnabled = inputsEnabled
        birthdateLayout.isEnabled = inputsEnabled
        genderLayout.isEnabled = inputsEnabled
        if (inputsEnabled) {
            updateSaveButtonState()
        } else {
            save.isEnabled = false
        }

        ViewUtils.setLoading(save, enabled)
    }

    private fun updateSaveButtonState() {
        // Enabled only with a birthdate and a gender other than Gender.Unknown. Does nothing when
        // binding is null.
        binding?.save?.isEnabled = birthdate != null && gender.takeIf { it != Gender.Unknown } != null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.growth_tracker_setup, menu)
        return true
    }

    /**
     * Home goes through the back-pressed dispatcher and info opens GrowthTrackerInfoActivity; both
     * are reported as handled. Other items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.k()
            R.id.info -> GrowthTrackerInfoActivity.Launcher.start(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Birthdate is written only when set; the restore path reads an absent value back as null
     * through the -1 default. Gender is stored as its converter key and read back with fromKey.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        birthdate?.let { outState.putLong(STATE_BIRTHDATE, it.timeInMillis) }
        outState.putString(STATE_GENDER, GenderConverter.toKey(gender))
    }

    /**
     * This override does not call super.trackScreen(). It reports the page through PageTracker
     * with ad parameters, where listOfNotNull drops either builder's result if it is null. It then
     * logs a page view.
     */
    override fun trackScreen() {
        PageTracker.trackPage(
            this,
            "growth_tracker_add_profile",
            "tools",
            listOfNotNull(
                AdConfig.createParams(),
                AdRequestBuilder.build(
                    this,
                    "tools",
                    "",
                    AdConfig.getKey(),
                    "growth_tracker_add_profile",
                    "",
                    "",
                    "",
                    ""
                )
            )
        )

        AnalyticsEvents.trackPageView("Growth tracker baby info", "Growth tracker", "Tools")
    }
}
