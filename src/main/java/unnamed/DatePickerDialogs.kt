package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Calendar

/**
 * Date pickers shown as dialog fragments. The chosen date goes back as a fragment result on the
 * fragment manager the picker was shown on, to the [DialogResultListener] registered there with
 * [registerResultListener], so it still arrives after the picker was recreated.
 */
object DatePickerDialogs {

    /** The app calendar's content blurbs visibility config as it is stored: JSON. */
    @JvmStatic
    fun toPreferenceValue(config: AppCalendarContentBlurbsVisibilityConfig): String = Gson().toJson(config)

    /** The config stored by [toPreferenceValue], or null when it cannot be read. */
    @JvmStatic
    fun fromPreferenceValue(
        companion: AppCalendarContentBlurbsVisibilityConfig.Companion,
        value: String,
    ): AppCalendarContentBlurbsVisibilityConfig? =
        try {
            Gson().fromJson<AppCalendarContentBlurbsVisibilityConfig>(
                StringReader(value), object : TypeToken<AppCalendarContentBlurbsVisibilityConfig>() {}.type
            )
        } catch (e: Throwable) {
            Logger2.logFailure("JsonUtils", e, "Failed to parse the stored content blurbs visibility config")
            null
        }

    private const val RESULT_KEY = "unnamed.DatePickerDialogs.result"
    private const val ARG_VALUE = "value"
    private const val ARG_MIN = "min"
    private const val ARG_MAX = "max"
    private const val ARG_REQUEST_DATA = "requestData"
    private const val RESULT_MILLIS = "millis"

    /**
     * A picker opening at [value] that allows [min] to [max] (either may be null for no bound);
     * [requestData] comes back with the result.
     */
    @JvmStatic
    fun create(value: Calendar, min: Calendar?, max: Calendar?, requestData: Bundle?): DialogFragment =
        PickerFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_VALUE, value.timeInMillis)
                if (min != null) putLong(ARG_MIN, min.timeInMillis)
                if (max != null) putLong(ARG_MAX, max.timeInMillis)
                putBundle(ARG_REQUEST_DATA, requestData)
            }
        }

    /** The same as [create]. */
    @JvmStatic
    fun newInstance(value: Calendar, min: Calendar?, max: Calendar?, requestData: Bundle?): DialogFragment =
        create(value, min, max, requestData)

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
            where T : DialogResultListener, T : LifecycleOwner {
        fragmentManager.setFragmentResultListener(RESULT_KEY, listener) { _, result ->
            listener.onDateSet(result.getBundle(ARG_REQUEST_DATA), result.getLong(RESULT_MILLIS))
        }
    }

    /** The picker: a [PregBabyDatePickerDialog] within the bounds of its arguments. */
    class PickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val value = Calendar.getInstance().apply { timeInMillis = args.getLong(ARG_VALUE) }
            val dialog = PregBabyDatePickerDialog(
                requireContext(),
                this,
                value.get(Calendar.YEAR),
                value.get(Calendar.MONTH),
                value.get(Calendar.DAY_OF_MONTH),
            )
            if (args.containsKey(ARG_MIN)) dialog.datePicker.minDate = args.getLong(ARG_MIN)
            if (args.containsKey(ARG_MAX)) {
                dialog.setMaxDate(Calendar.getInstance().apply { timeInMillis = args.getLong(ARG_MAX) })
            }
            return dialog
        }

        /** The chosen day at the time of day of the value the picker opened at. */
        override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val args = requireArguments()
            val chosen = Calendar.getInstance().apply {
                timeInMillis = args.getLong(ARG_VALUE)
                set(year, month, dayOfMonth)
            }
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                Bundle().apply {
                    putLong(RESULT_MILLIS, chosen.timeInMillis)
                    putBundle(ARG_REQUEST_DATA, args.getBundle(ARG_REQUEST_DATA))
                },
            )
        }
    }
}
