/*
 * Base screen for editing an event's date and time; subclasses supply the layout binding and the
 * save action. A single epoch-millisecond value, targetDate, drives the screen. onCreate seeds it,
 * date and time picks change it through updateDates, and updateDateFields writes it into the date
 * field, the time field and an optional stage label. onSaveInstanceState keeps it when the
 * activity is recreated. Each subclass layout needs toolbar, note, eventDate, eventTime, label and
 * button_save views, because onCreate and updateDateFields look them up by id.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import kotlin.jvm.functions.Function1

abstract class EventEditActivity<B : ViewBinding> : BaseActivity(), DialogResultListener, ResultCallback5 {

    /**
     * Resolved when the object is constructed, so a provider that returns null fails the activity
     * before onCreate runs.
     */
    @JvmField
    val stageGenerator: WeekRangeResolver =
        App.appComponent.providerO.get() as WeekRangeResolver?
            ?: throw UninitializedPropertyAccessException("stageGenerator")
    /**
     * The instant being edited, starting at now; both the date and the time fields are formatted
     * from it.
     */
    var targetDate = System.currentTimeMillis()
    /**
     * Set only when the launching intent carries EXTRA.dueDate; while it is null, updateDateFields
     * hides the stage label.
     */
    var dueCalendar: Calendar? = null

    /** A picked date goes the way onDateSet sends it: merged into targetDate. No subclass overrides it. */
    open fun getDateSelectionListener(): (Long) -> Unit = { date: Long -> updateDates(date) }

    /**
     * Called after every edit of the note field; the default does nothing.
     */
    open fun onInputChanged(editable: Editable?) { }

    /** Inflates the screen's layout; the binding is made on first use. */
    abstract fun bindingInflater(): (LayoutInflater) -> B

    val binding: B by lazy { bindingInflater().invoke(layoutInflater) }

    /**
     * Runs when the save button is clicked.
     */
    abstract fun refreshLabel()

    /**
     * Final so that date picks always merge into targetDate instead of replacing it.
     */
    final override fun onDateSet(bundle: Bundle?, timestamp: Long) {
        updateDates(timestamp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set up before any content is attached.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        // Looked up after setContentView, because the toolbar belongs to the subclass layout.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        val window = getWindow()
        val root = binding.getRoot()
        val controllerFactory = SoftKeyboardController(
            root
        )
        // Picks the insets controller for the running SDK level; all three receive the same window
        // and keyboard controller.
        val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(window, controllerFactory)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30InsetsController(window, controllerFactory)
        } else {
            LegacyInsetsController(window, controllerFactory)
        }
        // Status bar icons follow the is_light_mode resource, so they match the active theme.
        insetsController.setAppearanceLightStatusBars(getResources().getBoolean(R.bool.is_light_mode))

        // Hands insets on the root to DispatchingAdapter, which is given the toolbar.
        ViewCompatInsets.setOnApplyWindowInsetsListener(
            binding.getRoot(),
            DispatchingAdapter(0, toolbar, this)
        )

        val noteWidget = findViewById<TextInputLayout>(R.id.note).getEditText()
        noteWidget?.doAfterTextChanged { onInputChanged(it) }

        val dateField = findViewById<TextInputLayout>(R.id.eventDate)
        // The date and time fields open their pickers at the current target date, as the add-note
        // dialog's do; picks come back through onDateSet.
        AppHelpers3.bindClearIconAction(dateField, object : kotlin.jvm.functions.Function0<Unit> {
            override fun invoke() {
                val calendar = Calendar.getInstance().apply { timeInMillis = targetDate }
                DatePickerDialogs.show(DatePickerDialogs.create(calendar, null, null, null), supportFragmentManager, "EventEditActivity.datePicker")
            }
        })

        val timeField = findViewById<TextInputLayout>(R.id.eventTime)
        AppHelpers3.bindClearIconAction(timeField, object : kotlin.jvm.functions.Function0<Unit> {
            override fun invoke() {
                val calendar = Calendar.getInstance().apply { timeInMillis = targetDate }
                TimePickers.show(
                    TimePickers.create(this@EventEditActivity, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), null),
                    supportFragmentManager,
                    "EventEditActivity.timePicker"
                )
            }
        })

        findViewById<Button>(R.id.button_save).setOnClickListener { refreshLabel() }

        // Long.MIN_VALUE marks a missing extra, so any real due date, even 0, is accepted.
        val findExtra = getIntent()
            .getLongExtra("EXTRA.dueDate", Long.MIN_VALUE)
        if (findExtra != Long.MIN_VALUE) {
            dueCalendar = CalendarUtils.calendarForMillis(findExtra)
        }

        // Priority is saved state, then intent extra, then now; for example, saved 1000 and intent
        // 2000 give 1000.
        var timestamp = System.currentTimeMillis()
        if (savedInstanceState != null) {
            timestamp = savedInstanceState.getLong("EXTRA.targetDate", timestamp)
        } else {
            getIntent()?.let { intent ->
                timestamp = intent.getLongExtra("EXTRA.targetDate", timestamp)
            }
        }
        updateDateFields(timestamp)
    }

    /**
     * Uses the same key as the intent extra, so onCreate reads a restored value and a launch value
     * in the same way.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("EXTRA.targetDate", targetDate)
    }

    final override fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        updateDates(null, requestCode, resultCode)
    }

    /**
     * Merges whatever parts are non-null into the current targetDate through
     * DateFormatter2.combine; all parts default to null.
     */
    fun updateDates(
        timestamp: Long? = null,
        year: Int? = null,
        monthOfYear: Int? = null
    ) {
        val newTarget = DateFormatter2.combine(targetDate, timestamp, year, monthOfYear)
        updateDateFields(newTarget)
    }

    fun updateDateFields(timestamp: Long) {
        // Stored before anything is rendered, so the date, the time and the label all show this
        // one instant.
        targetDate = timestamp
        var newTimestamp = targetDate
        val americanCalendar = dueCalendar
        var dateText: CharSequence = DateFormatter.formatDate(newTimestamp)
        findViewById<TextInputLayout>(R.id.eventDate).getEditText()
            ?.setText(dateText)
        if (americanCalendar != null) {
            val findViewById = findViewById<TextView>(R.id.label)
            findViewById.setVisibility(View.VISIBLE)
            // The stage is resolved from the due date and the target instant; the flag falls back
            // to true when there is no app state or current child.
            dateText = DateFormatter2.formatStageLabel(
                this, this.stageGenerator.resolveWeek(
                    americanCalendar.getTimeInMillis(),
                    newTimestamp,
                    run {
                        val currentSession =
                            AppUtils5.getAppState()?.currentChild
                        currentSession?.isBirthReported
                            ?: true
                    }
                )
            )
            findViewById.setText(dateText)
        } else {
            val labelView = findViewById<TextView>(R.id.label)
            // INVISIBLE rather than GONE, so the label keeps its space and the layout does not
            // shift.
            labelView.setVisibility(View.INVISIBLE)
        }
        val timeInput = findViewById<TextInputLayout>(R.id.eventTime)
        dateText = DateFormatter.formatTime(newTimestamp)
        timeInput.getEditText()?.setText(dateText)
    }
}
