/*
 * Shows a dialog for adding or editing one growth measurement (weight, height, head size) for a
 * child on a chosen date. Fragment arguments supply the user, child, optional target date and an
 * optional existing record. The lifecycle sets things up in order: onAttach builds the preferences
 * and ViewModel factory, onCreate creates the ViewModel and picks the starting date, and
 * onCreateDialog inflates the form and prefills it. Stored values are treated as kilograms and
 * centimetres and converted when imperial units apply. Text watchers keep the save button in step
 * with the form, and save hands the raw field text and unit labels to the ViewModel.
 */
package unnamed

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ScrollView

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

import java.util.Calendar

import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Acts as the consent listener and form view for the ViewModel, and receives date picker results
 * through onDateSet.
 */
class GrowthTrackerRecordsDialog : DialogFragment(), ConsentListener, EntryFormView {

    /**
     * Exists only between onCreateDialog and onDestroyView; every method that touches views
     * returns early while it is null.
     */
    private var binding: EntryBinding? = null
    private var viewModel: EntryViewModel? = null

    private val sourceKey: String? by lazy { arguments?.getString("ARGS.source") }
    private val userId: String? by lazy { arguments?.getString("ARGS.userId") }
    /**
     * A missing argument reads as -1, and any value that is not positive becomes null, which makes
     * onStart close the dialog.
     */
    private val childId: Long? by lazy { arguments?.getLong("ARGS.childId", -1L)?.takeIf { it > 0L } }
    /**
     * Long.MIN_VALUE marks an absent argument, so 0 and negative epoch times still count as real
     * dates.
     */
    private val targetDate: Long? by lazy {
        arguments?.getLong("ARGS.targetDate", Long.MIN_VALUE)?.takeIf { it != Long.MIN_VALUE }
    }
    private val isBirthMeasurement: Boolean by lazy { arguments?.getBoolean("ARGS.isBirthMeasurement") ?: false }
    /**
     * When present, the dialog is in edit mode; otherwise it adds a new entry.
     */
    private val records: GrowthTrackerRecord? by lazy {
        val arguments = arguments ?: return@lazy null
        // API 33 and later use the typed getParcelable overload, and older versions use the
        // untyped one.
        val parcelable: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments.getParcelable("ARGS.records", GrowthTrackerRecord::class.java)
            else
                arguments.getParcelable("ARGS.records")
        } catch (e: Throwable) {
            AppLogger.error("BundleUtils", e) { "Failed to read parcelable" }
            null
        }
        parcelable as GrowthTrackerRecord?
    }
    private lateinit var prefs: AppPreferences
    private lateinit var vmFactory: ViewModelFactory16
    /**
     * Holds the selected entry date and is replaced in onCreate; the date picker, the save button
     * check and save all read it.
     */
    private var calendar: Calendar = MiscHelpers.startOfToday()

    override fun setFormEnabled(consentBannerState: Any, formEnabled: Boolean) {
        consentBannerState as Unit
        val formDisabled = !formEnabled
        // The save button's enabled state follows updateSaveButton, which looks at the field
        // contents, rather than formEnabled directly.
        val binding = binding ?: return
        binding.close.isEnabled = formEnabled
        binding.dateLayout.isEnabled = formEnabled
        binding.weightLayout.isEnabled = formEnabled
        binding.subWeightLayout.isEnabled = formEnabled
        binding.weightUnits.isEnabled = formEnabled
        binding.heightLayout.isEnabled = formEnabled
        binding.heightUnits.isEnabled = formEnabled
        binding.headSizeLayout.isEnabled = formEnabled
        binding.headSizeUnits.isEnabled = formEnabled
        updateSaveButton()
        AppHelpers3.setButtonIconVisible(binding.save, formDisabled)
        binding.compliance.isEnabled = formEnabled
    }

    /**
     * Updates calendar even when the views are gone, so the picked date survives until the next
     * onSaveInstanceState.
     */
    override fun onDateSet(key: Bundle?, millis: Long) {
        calendar.timeInMillis = millis
        val binding = binding ?: return
        binding.dateText.setText(DateFormatter.format(calendar))
    }

    private fun showDatePicker() {
        val appRepository = AppRepository.lazyDefault
        val user = AppUtils5.getAppState() ?: return
        val createdAt = user.startedAt ?: return
        // The range starts at the beginning of the active child's birth (or due) day.
        val minDate = MiscHelpers.startOfDayMillis(createdAt)
        val minCalendar = MiscHelpers.calendarForMillis(minDate)
        // Dates can be picked up to two years after the start date
        val maxCalendar = Calendar.getInstance().apply { timeInMillis = minDate; add(Calendar.YEAR, 2) }
        // The picker opens on the current selection clamped into range; a selection before the
        // minimum opens at the minimum instead.
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = calendar.timeInMillis.coerceIn(minCalendar.timeInMillis, maxCalendar.timeInMillis)
        }
        val datePicker = DatePickerDialogs.create(currentCalendar, minCalendar, maxCalendar, null)
        DatePickerDialogs.show(datePicker, childFragmentManager, "GrowthTrackerRecordsDialog.date")
    }

    /**
     * Save is enabled when an edited record's date has been changed, or when any of the weight,
     * sub-weight, height or head size fields has text. For example, a new entry with only height
     * "50" is enabled, while a new entry with all four fields empty is disabled.
     */
    fun updateSaveButton() {
        val binding = binding ?: return
        val save = binding.save
        if (records != null && calendar.timeInMillis != records!!.targetDate) {
            save.isEnabled = true
        } else
            if (binding.weightEditText.text.isNullOrEmpty() && binding.subWeightEditText.text.isNullOrEmpty()) {
                if (binding.heightEditText.text.isNullOrEmpty()) {
                    save.isEnabled = !binding.headSizeEditText.text.isNullOrEmpty()
                } else {
                    save.isEnabled = true
                }
            } else {
                save.isEnabled = true
            }
    }

    /**
     * Only DISMISS is handled; it closes the dialog and reports true, or reports false if no
     * dialog exists.
     */
    override fun onResult(result: Any): Boolean {
        return when (result as DialogResult) {
            DialogResult.DISMISS -> dialog?.let {
                it.dismiss()
                true
            } ?: false
        }
    }

    /**
     * Must finish before onCreate, which reads the lateinit vmFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = App.appComponent
        prefs = appComponent.providerC.get() as AppPreferences
        vmFactory = ViewModelFactory16(
            appComponent.applicationHolder.value as PregBabyApplication,
            appComponent.recordsRepository(),
            3
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, vmFactory).get(EntryViewModel::class.java)
        DatePickerDialogs.registerResultListener(childFragmentManager, this)
        // On first creation the date comes from the target date argument, then the record's date,
        // then today. On recreation it comes from the value stored in onSaveInstanceState.
        calendar = Calendar.getInstance().apply {
            if (savedInstanceState == null) {
                timeInMillis = arguments?.getLong("ARGS.targetDate", Long.MIN_VALUE)
                    .takeIf { it != Long.MIN_VALUE }
                    ?: records?.targetDate ?: MiscHelpers.todayMillis()
            } else {
                timeInMillis = savedInstanceState.getLong("STATE.target_date")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = layoutInflater.inflate(R.layout.dialog_growth_tracker_records, null, false) as ScrollView
        val binding = EntryBinding.bind(root)
        this.binding = binding
        // Once restored, unit labels and values are not prefilled again from the record or
        // preferences.
        val fromRestore = savedInstanceState != null

        // The transition can be null, so the CHANGING animation is enabled only when the form has
        // one.
        binding.form.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        binding.title.setText(
            if (records == null)
                R.string.growth_tracker__label__add
            else
                R.string.growth_tracker__label__edit
        )

        binding.close.setOnClickListener { dismiss() }

        binding.dateText.setOnClickListener { showDatePicker() }
        binding.dateText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_POINTER_UP) {
                showDatePicker()
                true
            } else
                false
        }
        // Changing the date can enable save when an edited record moves to a new day.
        binding.dateText.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateSaveButton() })

        binding.dateText.setText(DateFormatter.format(calendar))

        with(root.context.resources) {
            binding.weightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            binding.weightEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateSaveButton() })
            binding.subWeightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            binding.subWeightEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateSaveButton() })
            binding.weightUnitsText.addTextChangedListener(TextWatcherAdapter2(2, this, binding))
            if (fromRestore.not()) {
                // The record's own unit flag decides first. Without it, the child-weight
                // preference is resolved for the target date, and without a target date the
                // general imperial preference is used.
                val isImperialChildWeight = records?.weight?.run {
                    displayInImperialUnits
                } ?: (targetDate?.let { date ->
                    prefs.isMeasurementsImperialChildWeight.resolve { date }
                } ?: prefs.isMeasurementsImperial.get())
                binding.weightUnitsText.setText(if (isImperialChildWeight) R.string.units__oz else R.string.units__kg)
                (records?.weight?.record?.value?.takeIf { it > 0.0 })?.also { weight ->
                    if (isImperialChildWeight) {
                        // Converts kilograms to pounds and splits the result into whole pounds and
                        // rounded ounces. For example, 3.5 kg gives 7.716 lb, so 7 lb and 11 oz
                        // (0.716 × 16 = 11.46). When the ounces round up to 16, they carry into
                        // the pounds: 7.98 lb becomes 8 lb 0 oz.
                        val x = weight / 0.45359237
                        val pounds = floor(x).toInt()
                        val ounces = ((x - pounds) * 16).roundToInt()
                            .let {
                                if (it >= 16)
                                    pounds + 1 to 0
                                else
                                    pounds to it
                            }
                        // The first part of the pair (pounds) goes in the main weight field and
                        // the second part (ounces) goes in the sub-weight field.
                        binding.weightEditText.setText(ounces.first.toString())
                        binding.subWeightEditText.setText(ounces.second.toString())
                    } else {
                        // Drop a trailing ".0"
                        binding.subWeightEditText.setText(weight.toString().removeSuffix(".0"))
                    }
                }
            }
            // The adapter is set after the unit text, so the dropdown offers the full weight unit
            // list.
            val adapter = ArrayAdapter<String>(root.context, R.layout.view_growth_tracker_metric, getStringArray(R.array.growth_tracker__units__weight))
            binding.weightUnitsText.setAdapter(adapter)
        }

        with(root.context.resources) {
            binding.heightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            binding.heightEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateSaveButton() })
            if (fromRestore.not()) {
                // Uses the same precedence as weight: the record's flag, then the child-height
                // preference for the target date, then the general imperial preference.
                val isImperialChildHeight = records?.height?.run {
                    displayInImperialUnits
                } ?: (targetDate?.let { date ->
                    prefs.isMeasurementsImperialChildHeight.resolve { date }
                } ?: prefs.isMeasurementsImperial.get())
                binding.heightUnitsText.setText(if (isImperialChildHeight) R.string.units__in else R.string.units__cm)
                (records?.height?.record?.value?.takeIf { it > 0.0 })?.also {
                    // Converts centimetres to inches. For example, 50.8 cm becomes "20", while 51
                    // cm shows its full decimal expansion because only an exact ".0" ending is
                    // removed.
                    if (isImperialChildHeight) {
                        // Drop a trailing ".0"
                        binding.heightEditText.setText((it / 2.54).toString().removeSuffix(".0"))
                    } else {
                        // Drop a trailing ".0"
                        binding.heightEditText.setText(it.toString().removeSuffix(".0"))
                    }
                }
            }
            val adapter = ArrayAdapter<String>(root.context, R.layout.view_growth_tracker_metric, getStringArray(R.array.growth_tracker__units__height))
            binding.heightUnitsText.setAdapter(adapter)
        }

        with(root.context.resources) {
            binding.headSizeEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            binding.headSizeEditText.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateSaveButton() })
            if (fromRestore.not()) {
                // The record's flag decides first. Without a record, the head-size preference is
                // used only when a target date exists; otherwise centimetres are shown.
                val isImperialChildHeight = records?.headSize?.run {
                    displayInImperialUnits
                } ?: (if (targetDate != null) {
                    prefs.isMeasurementsImperialChildHeadSize.resolve { targetDate }
                } else false)
                binding.headSizeUnitsText.setText(if (isImperialChildHeight) R.string.units__in else R.string.units__cm)
                (records?.headSize?.record?.value?.takeIf { it > 0.0 })?.also {
                    if (isImperialChildHeight) {
                        // Drop a trailing ".0"
                        binding.headSizeEditText.setText((it / 2.54).toString().removeSuffix(".0"))
                    } else {
                        // Drop a trailing ".0"
                        binding.headSizeEditText.setText(it.toString().removeSuffix(".0"))
                    }
                }
            }
            val adapter = ArrayAdapter<String>(root.context, R.layout.view_growth_tracker_metric, getStringArray(R.array.growth_tracker__units__head_size))
            binding.headSizeUnitsText.setAdapter(adapter)
        }

        binding.save.setOnClickListener { save() }

        // Makes any links in the compliance text respond to taps.
        binding.compliance.movementMethod = LinkMovementMethod.getInstance()
        binding.compliance.text = ComplianceHelper.buildComplianceText(root.context, null)

        // Runs once after prefilling, so an edited record with values starts with save enabled.
        updateSaveButton()

        return AlertDialogBuilder(root.context, 0)
            .setView(root)
            .create()
    }

    /**
     * DialogFragment builds the dialog while obtaining the layout inflater, so binding already
     * exists when the ViewModel is bound here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel?.bindScreen(this, this, "GrowthTrackerRecordsDialog")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes later callbacks such as onDateSet and updateSaveButton do
        // nothing to the detached views.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, so the picked date survives recreation.
        outState.putLong("STATE.target_date", calendar.timeInMillis)
    }

    override fun onStart() {
        super.onStart()
        // The dialog cannot save without the user and the child it is shown for, so it closes at once when
        // either is missing (a target date is optional: without one the entry is for today).
        if (userId.isNullOrEmpty() || childId == null) {
            dialog?.dismiss()
        }
        (binding?.weightUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")
        (binding?.heightUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")
        (binding?.headSizeUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")

        context?.let {
            LocalyticsTracker.tagScreen(
                when {
                    // The birth measurements name applies only to new entries; editing always
                    // reports the edit screen.
                    records == null && isBirthMeasurement ->
                        "Growth tracker | Birth measurements entry"
                    records == null ->
                        "Growth tracker | Add new entry"
                    else ->
                        "Growth tracker | Edit entry"
                }
            )
            val appRepository = AppRepository.lazyDefault
            val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
            val userType = ParamFactory.currentUserType()
            val isLightMode = it.resources.getBoolean(R.bool.is_light_mode)
            // Sends a screen view with the user context and a platform context describing the
            // tools screen and the light mode setting.
            SnowplowManager.trackScreenView(
                it,
                "growth_tracker_add_measurement",
                "tools",
                null,
                listOf(
                    userContext,
                    PlatformContext(it, "tools", "", userType, "growth_tracker_add_measurement", "", "", "", "", isLightMode)
                )
            )
        }
    }

    private fun save() {
        // The returns inside the argument list leave save entirely, so nothing is sent when userId
        // or childId is null. Field text and unit labels are passed unparsed for the ViewModel to
        // interpret.
        context?.let { context ->
            viewModel?.save(
                context, userId ?: return, childId ?: return, records, calendar.timeInMillis,
                binding?.weightEditText?.text?.toString(), binding?.subWeightEditText?.text?.toString(),
                binding?.weightUnitsText?.text?.toString(), binding?.heightEditText?.text?.toString(),
                binding?.heightUnitsText?.text?.toString(), binding?.headSizeEditText?.text?.toString(),
                binding?.headSizeUnitsText?.text?.toString()
            )
        }
    }
}
