package unnamed

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Time pickers shown as dialog fragments, like [DatePickerDialogs]: the chosen time goes back as a
 * fragment result on the fragment manager the picker was shown on, to the
 * [TimePickerResultListener] registered there with [registerResultListener].
 */
object TimePickers {

    private const val RESULT_KEY = "unnamed.TimePickers.result"
    private const val ARG_HOUR = "hour"
    private const val ARG_MINUTE = "minute"
    private const val ARG_24_HOUR = "is24Hour"
    private const val ARG_REQUEST_DATA = "requestData"

    /**
     * A picker opening at [hour]:[minute], in the 24-hour format when [context]'s settings use it;
     * [requestData] comes back with the result.
     */
    @JvmStatic
    fun create(context: Context, hour: Int, minute: Int, requestData: Bundle?): DialogFragment =
        PickerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_HOUR, hour)
                putInt(ARG_MINUTE, minute)
                putBoolean(ARG_24_HOUR, DateFormat.is24HourFormat(context))
                putBundle(ARG_REQUEST_DATA, requestData)
            }
        }

    /** Shows [dialog] on [fragmentManager] under [tag]. */
    @JvmStatic
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        dialog.show(fragmentManager, tag)
    }

    /**
     * Delivers the results of pickers shown on [fragmentManager] to [listener] while it is at least
     * started.
     */
    @JvmStatic
    fun <T> registerResultListener(fragmentManager: FragmentManager, listener: T)
            where T : TimePickerResultListener, T : LifecycleOwner {
        fragmentManager.setFragmentResultListener(RESULT_KEY, listener) { _, result ->
            listener.onTimeSet(result.getInt(ARG_HOUR), result.getInt(ARG_MINUTE), result.getBundle(ARG_REQUEST_DATA))
        }
    }

    /** The picker: the platform's [TimePickerDialog] at the time of its arguments. */
    class PickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            return TimePickerDialog(
                requireContext(),
                this,
                args.getInt(ARG_HOUR),
                args.getInt(ARG_MINUTE),
                args.getBoolean(ARG_24_HOUR),
            )
        }

        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                Bundle().apply {
                    putInt(ARG_HOUR, hourOfDay)
                    putInt(ARG_MINUTE, minute)
                    putBundle(ARG_REQUEST_DATA, requireArguments().getBundle(ARG_REQUEST_DATA))
                },
            )
        }
    }
}
