/*
 * Lets the user pick the first day of the last period, from at most nine months ago up to the end
 * of today, and passes on the due date computed from it. Tapping the date field opens a picker
 * dialog. Its result comes back through onDateSet, which stores the date, shows it and enables the
 * calculate button. Calculate converts the date with DateUtil and hands it to the DueDateCallbacks
 * found in onAttach. The picked date is kept across recreation as epoch millis, and the binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.fenvetix.pregbaby.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fenvetix.pregbaby.util.DateUtil
import com.fenvetix.pregnancytracker.databinding.FragmentFindDueDateBinding
import java.util.Calendar
import unnamed.BaseFragment
import unnamed.CalendarUtils
import unnamed.DateFormatter
import unnamed.DatePickerDialogCallbacks
import unnamed.DatePickerDialogs
import unnamed.DueDateCallbacks
import com.fenvetix.analytics.TrackPageView
import unnamed.ParentActivityHost

@TrackPageView("Sign Up or Login | Due Date Calculator")
class DueDateFragment : BaseFragment(), DatePickerDialogCallbacks {

    private var binding: FragmentFindDueDateBinding? = null

    private var callbacks: DueDateCallbacks? = null

    private var selectedDate: Calendar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes precedence over the host activity. If neither implements
        // DueDateCallbacks, the calculate and cancel clicks do nothing.
        callbacks = parentFragment as? DueDateCallbacks ?: this.context as? DueDateCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Also stores the binding in the field, so a call to onDateSet during restore below can
        // update the views.
        val binding =
            FragmentFindDueDateBinding.inflate(inflater, container, false).also { binding = it }

        (activity as? ParentActivityHost)?.let { parentHost ->
            parentHost.setSupportActionBar(binding.toolbar)
            parentHost.supportActionBar?.setTitle(null)
            parentHost.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.date.editText?.setOnClickListener { showDatePicker() }
        // Returning true consumes every touch, so touches never reach the click listener or bring
        // up the keyboard. The picker opens once per tap, on ACTION_UP, and the click listener
        // still serves clicks that do not come from touch.
        binding.date.editText?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker()
            }
            true
        }

        // On restore the saved date is reapplied. If no date was saved, no date is selected.
        savedInstanceState?.takeIf { it.containsKey(KEY_SELECTED_DATE) }?.let {
            // Restore goes through the same path as a fresh pick. The fallback to the current time
            // is never used, because the key was checked first.
            onDateSet(
                null,
                it.getLong(KEY_SELECTED_DATE, System.currentTimeMillis())
            )
        }

        binding.calculate.setOnClickListener {
            // This throws when no date is set. This fragment enables calculate only in
            // onDateSet. The picked date is the last period's first day; the due date is the
            // app's rule from it (DateUtil: 280 days, 287 where french_birth is set).
            callbacks?.onDueDateSelected(
                DateUtil.convertMenstrualDateToDueDate(requireContext(), requireNotNull(selectedDate).clone() as Calendar)
            )
        }

        binding.cancel.setOnClickListener {
            callbacks?.onCancelled()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops the fragment from holding views after they are destroyed.
        // onDateSet and showDatePicker both cope with a null binding.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved only when a date was picked. On restore, a missing key means nothing was selected.
        selectedDate?.let { outState.putLong(KEY_SELECTED_DATE, it.timeInMillis) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return

        // Pads the content at the bottom by the system bar inset. The insets are returned
        // unconsumed, so other views can still use them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.content.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    override fun onDateSet(sourceDialogArguments: Bundle?, timeInMillis: Long) {
        val selectedDate = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        this.selectedDate = selectedDate

        // selectedDate is stored even when there is no view, so a later save or calculate still
        // sees it.
        val binding = binding ?: return
        binding.dateEditText.setText(DateFormatter.formatDueDate(selectedDate))
        binding.calculate.isEnabled = true
    }

    private fun showDatePicker() {
        val binding = binding
        binding?.date?.error = null

        // Earliest selectable date is nine months back
        val minDate = CalendarUtils.startOfDay(
            Calendar.getInstance().apply {
                // Calendar clamps the day of month. For example, 30 November minus nine months
                // gives 28 or 29 February.
                add(Calendar.MONTH, -9)
            }.timeInMillis
        )
        val dueDate = CalendarUtils.endOfToday()

        val initialDate = Calendar.getInstance().apply {
            // Inside apply, timeInMillis is the new Calendar's own value, which is now. Without a
            // selection the picker therefore opens on today, and any value is clamped into the
            // range.
            timeInMillis = (selectedDate?.timeInMillis ?: timeInMillis)
                .coerceIn(minDate.timeInMillis, dueDate.timeInMillis)
        }
        val dialog = DatePickerDialogs.newInstance(initialDate, minDate, dueDate, null)

        // The dialog is shown through this fragment's child fragment manager under TAG_DATE.
        DatePickerDialogs.show(dialog, childFragmentManager, TAG_DATE)
    }

    companion object {
        private const val KEY_SELECTED_DATE = "KEY.selected_date"

        private const val TAG_DATE = "DueDateFragment.birthDate"
    }
}
