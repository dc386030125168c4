/*
 * Lets the user either pick a date or tick a pre-conception checkbox before adding a child, then
 * hands that choice to the host activity. One shared Calendar holds the picked date: the picker
 * callback writes it, applyDueDate shows it in the birthDate field and unticks the checkbox, and
 * submitChild reads it. setButtonState enables the add button once either choice is made. The host
 * activity must implement NoChildFragmentListener and DueDateListener, or the casts in submitChild
 * and onClick throw ClassCastException.
 */
package com.fenvetix.pregbaby.ui.nav.nochild

import android.annotation.SuppressLint
import android.content.Context
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentNoChildBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.landing.DueDateListener
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.DateUtil
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog
import java.util.Calendar

class NoChildFragment : BaseFragment() {

    companion object

    interface NoChildFragmentListener {
        fun createRealChild(birthDate: Calendar)
        fun createPreconChild()
    }

    /**
     * Starts at the current time and keeps its time of day, since the picker only changes year,
     * month and day.
     */
    private val calendar = Calendar.getInstance()
    private var datePickerDialog: PregBabyDatePickerDialog? = null
    /**
     * Null outside the view lifecycle, so every binding?. call below silently does nothing then.
     */
    private var binding: FragmentNoChildBinding? = null

    private fun submitChild() {
        setProgressLoading(true)
        // An empty field is what selects the pre-conception path, and ticking the box clears the
        // field, so the two outcomes never mix.
        if (binding?.birthDate?.text.isNullOrEmpty()) {
            (requireActivity() as NoChildFragmentListener).createPreconChild()
        } else {
            (requireActivity() as NoChildFragmentListener).createRealChild(calendar)
        }
    }

    private fun showDatePicker() {
        datePickerDialog?.show()
    }

    private fun onPreconChecked(isChecked: Boolean) {
        if (isChecked) {
            // Unticking does not restore an earlier date, so the user must pick it again.
            binding?.birthDate?.setText("")
        }
        setButtonState()
    }

    private fun updateTtcVisibility() {
        binding?.preconCheckBox?.visibility = if (remoteConfig.isTtcEnabled()) View.VISIBLE else View.GONE
    }

    private fun createDatePicker() {
        datePickerDialog = PregBabyDatePickerDialog(
            requireContext(),
            R.style.Theme_PregBaby_DatePicker,
            { _, year, monthOfYear, dayOfMonth ->
                calendar[year, monthOfYear] = dayOfMonth
                applyDueDate(calendar)
                setButtonState()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )

        datePickerDialog?.run {
            val max = Calendar.getInstance()
            //Block date selection if they're under the age of 16
            val min = Calendar.getInstance().apply {
                add(Calendar.YEAR, -16)
                // The extra second makes the earliest date one second before exactly 16 years ago.
                add(Calendar.SECOND, -1)
            }
            datePicker.minDate = min.timeInMillis

            // The latest pickable date is today run through the same menstrual-to-due-date
            // conversion the app uses elsewhere.
            setMaxDate(DateUtil.convertMenstrualDateToDueDate(requireContext(), max))
            setCancelable(true)
        }
    }

    private fun onClick(v: View) {
        when  (v.id) {
            R.id.button_add_child -> submitChild()
            R.id.birth_date -> showDatePicker()
            R.id.text_view_calculate_due_date -> {
                (requireActivity() as DueDateListener).showDueDate()
            }
            else -> {
            }
        }
    }

    /** Opens a link of the screen's text (its legal copy) in the app's web view. */
    fun openWebView(context: Context, url: String) {
        context.startActivity(WebViewActivity.getLaunchIntent(context, url))
    }

    fun applyDueDate(date: Calendar) {
        // Copies the time instead of keeping the caller's Calendar, so later changes to the
        // argument do not reach this field.
        calendar.timeInMillis = date.timeInMillis
        binding?.birthDate?.setText(BCDateTimeFormatUtil.getShortDateString(calendar.time, requireContext()))
        // Unticking fires onPreconChecked(false), which re-runs setButtonState as well.
        binding?.preconCheckBox?.isChecked = false
        setButtonState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoChildBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // Returning true consumes every touch, so the field's own touch handling, such as
            // focusing and opening a keyboard, never runs.
            birthDate.setOnTouchListener { _, _ ->
                showDatePicker()
                true
            }
            birthDate.setOnClickListener { v -> onClick(v) }
            textViewCalculateDueDate.setOnClickListener { v -> onClick(v) }
            buttonAddChild.setOnClickListener { v -> onClick(v) }
            preconCheckBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean -> onPreconChecked(isChecked) }

            // Visibility is read from remote config each time the view is created.
            updateTtcVisibility()
            // Until this runs, datePickerDialog is null and showDatePicker does nothing.
            createDatePicker()
        }
    }

    fun setButtonState() {
        binding?.run {
            // Example: empty date and unticked box leaves the button disabled; either a date or a
            // ticked box enables it.
            buttonAddChild.isEnabled = !birthDate.text.isNullOrEmpty() || preconCheckBox.isChecked
        }
    }

    fun setProgressLoading(isLoading: Boolean) {
        // submitChild turns loading on, and nothing in this fragment turns it off again.
        binding?.buttonAddChild?.setLoadingState(isLoading)
    }

}
