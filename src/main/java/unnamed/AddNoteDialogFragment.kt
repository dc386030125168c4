/*
 * A bottom sheet that saves a note for a chosen date and time. targetDate starts at the current
 * time, is restored after recreation, and changes when the date and time pickers return a result
 * through updateDate and renderTargetDate, which also show the pregnancy week. Save hands
 * targetDate and the note text to TrackingViewModel. States from the view model go to render,
 * which locks the sheet while saving. The NoteSaved event reaches handleEvent, which reports the
 * result to the parent and dismisses. Picker listeners are registered in onCreate, and the view is
 * only touched while viewBinding is set.
 */
package unnamed

import java.util.Calendar

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels

import com.fenvetix.pregnancytracker.R

class AddNoteDialogFragment :
  BottomSheetFragmentBase(),
  DialogResultListener,
  TimePickerResultListener,
  BabyNameDetailsView<NotesUiData, NoteSaved> {

  /**
   * Set only between onCreateView and onDestroyView; code that runs outside that window must check
   * it for null and return early.
   */
  private var viewBinding: AddNoteDialogBinding? = null

  /**
   * Resolves the pregnancy week shown for [targetDate].
   */
  private lateinit var stageGenerator: WeekRangeResolver

  /**
   * Timestamp the new note is created for.
   * It starts at the current time and follows the date and time picked by the user.
   */
  private var targetDate = System.currentTimeMillis()

  /**
   * Read from the "args.formPage" argument, and empty when there is none; it is used only for the
   * add-note tracking call.
   */
  private val screenName: String by lazy { arguments?.getString("args.formPage").orEmpty() }

  private val viewModel by viewModels<TrackingViewModel>(factoryProducer = { TrackingViewModel.Factory })

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Set in onAttach, so it is ready before onViewCreated first calls renderTargetDate.
    stageGenerator = App.appComponent.providerO.get() as WeekRangeResolver
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_AddNote)
    // Uses the same key that onSaveInstanceState writes, so a date picked before recreation is
    // kept.
    if (savedInstanceState != null) {
      targetDate = savedInstanceState.getLong("state.targetDate")
    }

    // Registered on childFragmentManager, the manager the pickers are shown with, so their results
    // reach onDateSet and onTimeSet, including after recreation.
    DatePickerDialogs.registerResultListener(childFragmentManager, this)
    TimePickers.registerResultListener(childFragmentManager, this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.dialog_fragment_add_note, container, false).apply {
      viewBinding =
        with(AddNoteDialogBinding.bind(this)) {
          close.setOnClickListener { dismiss() }
          compliance.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = ComplianceHelper.buildComplianceText(it.context, null)
          }

          // Save stays disabled while the note is empty. render applies the same rule again.
          noteEditText.doAfterTextChanged { text ->
            buttonSave.isEnabled = !text.isNullOrEmpty()
          }

          // The date field's action opens a picker that starts at the current targetDate.
          AppHelpers3.bindClearIconAction(datePicker.date, object : kotlin.jvm.functions.Function0<Unit> { override fun invoke() {
            val calendar = Calendar.getInstance().apply { timeInMillis = targetDate }
            DatePickerDialogs.show(DatePickerDialogs.create(calendar, null, null, null), childFragmentManager, "AddNoteDialog.datePicker")
          } })
          // The time picker starts at targetDate's hour (HOUR_OF_DAY, 0 to 23) and minute.
          AppHelpers3.bindClearIconAction(datePicker.time, object : kotlin.jvm.functions.Function0<Unit> { override fun invoke() {
            val calendar = Calendar.getInstance().apply { timeInMillis = targetDate }
            TimePickers.show(
              TimePickers.create(requireContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), null),
              childFragmentManager,
              "AddNoteDialog.timePicker"
            )
          } })

          buttonSave.setOnClickListener {
            // Uses targetDate at click time, so the latest pick is the one saved; stored as the
            // entries store their target date (MiscHelpers.localToUtc), as the add-note screen does.
            viewModel.logEvent(MiscHelpers.localToUtc(targetDate), noteEditText.text.toString())
          }
          // Inside with, this is the binding, so the binding is what gets stored, while the outer
          // apply still returns the inflated view.
          this
        }
    }

  override fun onDestroyView() {
    super.onDestroyView()

    // Dropped here, so renderTargetDate and render do nothing until a new view exists.
    this.viewBinding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong("state.targetDate", targetDate)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    renderTargetDate(targetDate) // Render targetDate again to sure we have viewBinders

    viewModel.observe(viewLifecycleOwner, this, "AddNoteDialogFragment.Vm")

    // Tracked only on first creation, so a restore after rotation does not count a second add-note
    // event.
    if (savedInstanceState == null) {
      AppHelpers3.trackAddNote(view.context, screenName)
    }
  }

  override fun onDateSet(extras: Bundle?, dateMillis: Long) {
    updateDate(dateMillis = dateMillis)
  }

  override fun onTimeSet(hour: Int, minute: Int, extras: Bundle?) {
    updateDate(hour = hour, minute = minute)
  }

  /**
   * Each picker passes only its own parts and leaves the rest null, for example a time pick gives
   * hour and minute with dateMillis null; DateFormatter2.combine gets them with the current
   * targetDate, and its result becomes the new targetDate.
   */
  private fun updateDate(
    dateMillis: Long? = null,
    hour: Int? = null,
    minute: Int? = null
  ) {
    renderTargetDate(DateFormatter2.combine(targetDate, dateMillis, hour, minute))
  }

  private fun renderTargetDate(dateMillis: Long) {
    // Stored before the binding check, so a pick that arrives with no view still updates the value
    // that is saved and later shown.
    targetDate = dateMillis
    val viewBinding = this.viewBinding ?: return
    viewBinding.apply {
      datePicker.date.editText?.setText(DateFormatter.formatDate(dateMillis))
      datePicker.time.editText?.setText(DateFormatter.formatTime(dateMillis))

      val user = UserSession.child()
      // The week label is shown only when a child is in the session, because its period is worked
      // out from that child's birthdate and birth-reported flag.
      if (user == null) {
        datePicker.week.visibility = View.GONE
      } else {
        datePicker.week.visibility = View.VISIBLE

        val currentWeek =
          DateFormatter2.resolvePeriod(
            stageGenerator,
            user.birthdateTimestamp,
            dateMillis,
            user.isBirthReported
          )
        datePicker.week.text = DateFormatter2.formatPeriod(root.context, currentWeek)
      }
    }
  }

  /**
   * While a save is in progress, the date, time and note inputs are disabled, Save is disabled and
   * shows its icon, and the sheet cannot be cancelled. Otherwise Save is enabled only when the
   * note has text.
   */
  override fun render(state: NotesUiData, isInitial: Boolean) {
    val viewBinding = this.viewBinding ?: return
    viewBinding.run {
      datePicker.date.isEnabled = !state.isSaveInProgress
      datePicker.time.isEnabled = !state.isSaveInProgress
      note.isEnabled = !state.isSaveInProgress

      buttonSave.isEnabled =
        !state.isSaveInProgress && !AppHelpers3.getTextOrNull(note).isNullOrEmpty()
      AppHelpers3.setButtonIconVisible(buttonSave, state.isSaveInProgress)
      isCancelable = !state.isSaveInProgress
    }
  }

  /**
   * Tracks the entry, posts an empty result to the parent under the noteSaved key, then closes the
   * sheet.
   */
  override fun handleEvent(event: NoteSaved): Boolean {
    context?.let { AppHelpers3.trackCalendarEntry(it, event.event, null) }
    parentFragmentManager.setFragmentResult("AddNoteDialogFragment.result.noteSaved", Bundle.EMPTY)
    dismiss()
    return true
  }
}
