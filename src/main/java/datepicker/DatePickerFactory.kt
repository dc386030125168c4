package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Builds and shows the platform date picker for a date field: opened at an initial day (today when
 * none), limited to [min, max] where given. The chosen day goes to the host activity when it is an
 * [OffersUi], with the picker's arguments (a caller may add its own keys to them before showing it).
 */
object DatePickerFactory {

    private const val ARG_INITIAL = "ARGS.initial"
    private const val ARG_MIN = "ARGS.min"
    private const val ARG_MAX = "ARGS.max"

    @JvmStatic
    fun newInstance(initial: Calendar?, min: Calendar?, max: Calendar?): DialogFragment =
        DatePickerFragment().apply {
            arguments = Bundle(3).apply {
                initial?.let { putLong(ARG_INITIAL, it.timeInMillis) }
                min?.let { putLong(ARG_MIN, it.timeInMillis) }
                max?.let { putLong(ARG_MAX, it.timeInMillis) }
            }
        }

    @JvmStatic
    fun show(picker: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        picker.show(fragmentManager, tag)
    }

    /** The picker dialog; it keeps its range and start day in its arguments across recreation. */
    class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val initial = Calendar.getInstance().apply { timeInMillis = args.getLong(ARG_INITIAL, timeInMillis) }
            return DatePickerDialog(
                requireContext(),
                this,
                initial.get(Calendar.YEAR),
                initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH),
            ).apply {
                if (args.containsKey(ARG_MIN)) datePicker.minDate = args.getLong(ARG_MIN)
                if (args.containsKey(ARG_MAX)) datePicker.maxDate = args.getLong(ARG_MAX)
            }
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            val selected = Calendar.getInstance().apply {
                clear()
                set(year, month, dayOfMonth)
            }
            (activity as? OffersUi)?.onDateSelected(selected.timeInMillis, arguments)
        }
    }
}
