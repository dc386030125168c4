/*
 * Collects a due date, an optional name, a gender and a feature-child choice, then builds a
 * ChildViewModel and passes it to the host through AddPregnancyListener. The due date starts from
 * the fragment arguments and is changed in place by a date picker limited to today through a date
 * that DateUtil derives from today. Gender comes back from ChildGenderDialog through
 * onGenderSelected. onCreateView wires the click and touch handlers, and onViewCreated then fills
 * the fields and builds the picker, so the picker is null until the view exists. The host must
 * implement the listener, or saving only shows progress.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.api.model.toApiName
import com.fenvetix.pregbaby.databinding.FragmentAddPregnancyAdditionalInfoBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.landing.PermTitleDatePickerDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.DateUtil
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

class AddPregnancyAdditionalInfoFragment : BaseFragment(), ChildGenderDialog.Listener {

    private var binding: FragmentAddPregnancyAdditionalInfoBinding? = null
    /**
     * Read from the arguments on each access, and false when there are no arguments or no such
     * key.
     */
    private val isCoReg: Boolean
        get() = arguments?.getBoolean(ARGS_CO_REG) ?: false
    /**
     * Lazy, so the arguments set by getInstance are read on first use rather than at construction.
     * If the key is missing, the current time is used. The same Calendar is later changed in place
     * by onDateSet, so it holds the user's choice.
     */
    private val dueDateLazy = lazy {
        val dueDate = Calendar.getInstance()
        dueDate.timeInMillis = arguments?.getLong(ARGS_DUE_DATE, dueDate.timeInMillis)
            ?: dueDate.timeInMillis
        dueDate
    }
    private val dueDate by dueDateLazy
    private var datePickerDialog: PermTitleDatePickerDialog? = null
    private var listener: AddPregnancyListener? = null
    private var gender: Gender = Gender.Unknown

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the host does not implement the interface, and then submitPregnancy sends
        // nothing.
        listener = context as? AddPregnancyListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentAddPregnancyAdditionalInfoBinding.inflate(inflater, container, false).also { binding = it }
        inflated.apply {
            // Inside this apply, dueDate and gender refer to the binding's input views, not to the
            // fragment's fields of the same names.
            dueDate.editText?.setOnTouchListener(::onDueDateTouch)
            dueDate.editText?.setOnClickListener(::onDueDateClick)
            gender.editText?.setOnTouchListener(::onGenderTouch)
            gender.editText?.setOnClickListener(::onGenderClick)
            buttonSave.setOnClickListener(::onSaveClick)
            buttonCancel.setOnClickListener(::onCancelClick)
        }
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDueDateText(dueDate)
        updateGenderText(gender)
        setupDatePicker()
    }

    /**
     * Opens the picker on the first tap while the field is unfocused. Returning false lets the
     * field handle the event as usual and take focus, after which taps reach onDueDateClick.
     */
    private fun onDueDateTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (!view.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP) {
            datePickerDialog?.show()
        }
        return false
    }

    private fun onDueDateClick(view: View) {
        datePickerDialog?.show()
    }

    private fun onGenderTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (!view.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP) {
            showGenderDialog()
        }
        return false
    }

    private fun onGenderClick(view: View) {
        showGenderDialog()
    }

    private fun onSaveClick(view: View) {
        submitPregnancy()
    }

    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    private fun showGenderDialog() {
        ChildGenderDialog.show(childFragmentManager, true)
    }

    override fun onGenderSelected(gender: Gender) {
        this.gender = gender
        updateGenderText(gender)
    }

    private fun submitPregnancy() {
        // The name-changed flag is true only for a non-empty name, while birth date and gender are
        // always flagged as changed.
        val child = ChildViewModel().apply {
            id = -1
            name = binding?.name?.editText?.text?.toString()
            isNameChanged = !name.isNullOrEmpty()
            setBirthDate(dueDate.time)
            isBirthDateChanged = true
            gender = this@AddPregnancyAdditionalInfoFragment.gender.toApiName()
            isGenderChanged = true
        }
        // Disables save until something calls setProgressLoading(false), which this class never
        // does itself.
        setProgressLoading(true)
        // featureChild falls back to true when the binding is gone.
        listener?.onAddPregnancy(child, binding?.featureChild?.isChecked ?: true, isCoReg)
    }

    private fun setupDatePicker() {
        context?.let {
            datePickerDialog = PermTitleDatePickerDialog(
                it,
                { _, year, month, dayOfMonth -> onDateSet(year, month, dayOfMonth) },
                dueDate.get(YEAR),
                dueDate.get(MONTH),
                dueDate.get(DAY_OF_MONTH)
            ).also { dialog ->
                dialog.setOnDismissListener { onDatePickerDismiss(dialog) }
                // The range runs from the start of today to the end of the day DateUtil derives
                // from today, so no earlier date can be picked.
                val today = DateUtil.getStartOfDayToday()
                dialog.datePicker.minDate = today.timeInMillis
                val dueDate = DateUtil.convertMenstrualDateToDueDate(it, today)
                dialog.datePicker.maxDate = DateUtil.getEndOfDay(dueDate).timeInMillis
                dialog.setPermanentTitle("")
                dialog.setCancelable(true)
            }
        }
    }

    private fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, matching Calendar.MONTH, so they are stored unchanged.
        // The hour and minute fields are left as they were.
        dueDate.set(year, month, dayOfMonth)
        updateDueDateText(dueDate)
    }

    private fun onDatePickerDismiss(dialog: PermTitleDatePickerDialog) {
        // Resets the picker to the stored date on dismiss, so a cancelled selection is not shown
        // when the picker is next opened.
        dialog.updateDate(dueDate.get(YEAR), dueDate.get(MONTH), dueDate.get(DAY_OF_MONTH))
    }

    private fun updateDueDateText(dueDate: Calendar) {
        binding?.dueDate?.editText?.setText(BCDateTimeFormatUtil.getShortDateString(dueDate.time, context))
    }

    private fun updateGenderText(gender: Gender) {
        // The when covers all three Gender values, and passes a string resource id to setText.
        binding?.gender?.editText?.setText(when (gender) {
            Gender.Unknown -> R.string.gender_unknown
            Gender.Male -> R.string.gender_boy
            Gender.Female -> R.string.gender_girl
        })
    }

    /**
     * Public so the host can turn off loading and re-enable save after handling onAddPregnancy.
     */
    fun setProgressLoading(isLoading: Boolean) {
        binding?.apply {
            saveProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            buttonSave.isEnabled = !isLoading
        }
    }

    interface AddPregnancyListener {

        fun onAddPregnancy(pregnancy: ChildViewModel, featureChild: Boolean, coReg: Boolean)
    }

    companion object {

        private const val ARGS_CO_REG = "ARGS.co_reg"
        private const val ARGS_DUE_DATE = "ARGS.due_date"

        /**
         * Stores the due date as epoch milliseconds. Only the instant is kept, so the fragment
         * rebuilds it in its default Calendar time zone.
         */
        fun getInstance(dueDate: Calendar, coReg: Boolean) = AddPregnancyAdditionalInfoFragment().apply {
            arguments = Bundle(2).apply {
                putLong(ARGS_DUE_DATE, dueDate.timeInMillis)
                putBoolean(ARGS_CO_REG, coReg)
            }
        }
    }
}
