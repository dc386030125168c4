/*
 * Runs the add-pregnancy due-date screen: a date field that opens a bounded date picker, a start
 * button enabled whenever the field has text, an optional checkbox driven by remote config, and a
 * confetti stream. Picker input flows into one shared dueDate Calendar and the text field. The
 * start button hands that Calendar and the checkbox state to the host through
 * AddPregnancyFragmentListener, and the host can push a date in with setDueDate. Setup runs in
 * onViewCreated after onCreateView has stored the binding, because each setup step returns early
 * without it.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentAddPregnancyDueDateBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.landing.PermTitleDatePickerDialog
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.DateUtil
import com.fenvetix.pregbaby.util.PregBabyViewUtils
import com.fenvetix.pregbaby.util.SpanUtil
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import java.util.Calendar

class AddPregnancyDueDateFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and the start and calculate actions do nothing.
     */
    private var listener: AddPregnancyFragmentListener? = null
    /**
     * Null before onCreateView stores it, so every view access here goes through a null check or a
     * local copy.
     */
    private var binding: FragmentAddPregnancyDueDateBinding? = null

    private var dueDateDialog: PermTitleDatePickerDialog? = null
    /**
     * Created in setupDueDateDialog and captured by reference in the dialog callbacks, which
     * mutate and read the same instance.
     */
    private var dueDate: Calendar? = null

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.get_started -> {
                // With no date yet, the start action does nothing.
                val calendar = dueDate ?: return
                // True only when the remote flag is on and the checkbox is checked, so the
                // checkbox state is ignored whenever the feature is off.
                val coregCheckboxChecked = remoteConfig.getCoRegAddPreg() &&
                        binding?.coregCheckbox?.isChecked == true

                listener?.onDueDateSelected(calendar, coregCheckboxChecked) ?: return
            }
            R.id.cancel_action -> {
                activity?.finish() ?: return
            }
            R.id.calculateDueDate -> {
                listener?.showDueDate() ?: return
            }
            R.id.dueDate -> {
                dueDateDialog?.show() ?: return
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached; setupConfetti only calls this while the
     * view exists.
     */
    private fun getButtonColor(@ColorRes resId: Int): Int =
        ResourcesCompat.getColor(resources, resId, requireContext().theme)

    private fun configureCoRegCheckbox() {
        val localBinding: FragmentAddPregnancyDueDateBinding = binding ?: return
        // With the flag off, the checkbox keeps its layout visibility and text.
        if (!remoteConfig.getCoRegAddPreg()) {
            return
        }

        localBinding.coregCheckbox.visibility = View.VISIBLE
        // LinkMovementMethod makes the converted link spans in the label clickable.
        localBinding.coregCheckbox.movementMethod = LinkMovementMethod.getInstance()
        val coRegText = remoteConfig.getCoRegText()
        localBinding.coregCheckbox.text = SpanUtil.replaceAll(
            SpanUtil.fromHtml(coRegText),
            URLSpan::class.java,
            SpanUtil.LinkSpanConverter()
        )
    }

    /**
     * Opens the picker on touch release only while the field has no focus. Returning false lets
     * the EditText still handle the touch, so focus and click processing continue.
     */
    private fun onDueDateTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (!view.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP) {
            dueDateDialog?.show()
        }

        return false
    }

    private fun onDueDateClick(view: View) {
        dueDateDialog?.show()
    }

    private fun setupDueDateDialog() {
        val context: Context = context ?: return
        // The local shadows the field, but both hold one Calendar, computed from today by
        // DateUtil's due-date conversion; the picker first opens on that date.
        val dueDate = DateUtil.convertMenstrualDateToDueDate(context, DateUtil.getStartOfDayToday()).also { dueDate = it }
        val dialog = PermTitleDatePickerDialog(context, { picker: DatePicker, year: Int, month: Int, day: Int ->
            onDatePicked(dueDate, picker, year, month, day)
        }, dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH))
        dialog.setOnDismissListener {
            onDialogDismissed(dialog, dueDate, it)
        }

        // Due date can't be in the past.
        val startOfToday = DateUtil.getStartOfDayToday()
        dialog.datePicker.minDate = startOfToday.timeInMillis

        // Due date range is limited.
        val maxDueDate = DateUtil.convertMenstrualDateToDueDate(context, startOfToday)
        // End of day makes the whole last allowed day selectable, whatever time of day maxDueDate
        // carries.
        val maxEndOfDay = DateUtil.getEndOfDay(maxDueDate)
        dialog.datePicker.maxDate = maxEndOfDay.timeInMillis

        // Use an empty string instead of default one.
        dialog.setPermanentTitle("")
        // Back or an outside touch cancels the dialog, which still fires the dismiss listener that
        // resets the picker.
        dialog.setCancelable(true)
        dueDateDialog = dialog
    }

    private fun onDatePicked(calendar: Calendar, datePicker: DatePicker,
            year: Int, month: Int, day: Int) {

        // DatePicker months are zero-based like Calendar's, so they pass straight through.
        // Time-of-day fields keep their existing values.
        calendar.set(year, month, day)

        val dueDate = BCDateTimeFormatUtil.getShortDateString(calendar.time, requireContext())
        binding?.dueDate?.editText?.setText(dueDate)
        // Uses the picker's window token to hide any keyboard that the field's focus raised.
        PregBabyViewUtils.clearFocusAndHideKeyboard(requireContext(), datePicker.windowToken)
    }

    /**
     * Runs on every dismiss, after a pick or a cancel. After a cancel, it discards scrolled but
     * unconfirmed values, since dueDate changes only in onDatePicked or setDueDate.
     */
    private fun onDialogDismissed(dialog: PermTitleDatePickerDialog, dueDate: Calendar, dialogInterface: DialogInterface) {
        // Reset the picker to the currently selected date.
        dialog.updateDate(dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH))
    }

    private fun setupConfetti() {
        val binding = binding ?: return

        binding.confettiView.build()
                .addColors(
                        getButtonColor(R.color.confetti_color1),
                        getButtonColor(R.color.confetti_color2),
                        getButtonColor(R.color.confetti_color3),
                        getButtonColor(R.color.confetti_color4),
                        getButtonColor(R.color.confetti_color5),
                        getButtonColor(R.color.confetti_color6))
                .setDirection(0.0, 359.0)
                .setSpeed(3f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(Shape.Square, Shape.Circle)
                .addSizes(Size(12, 5f))
                .setPosition(- 50f, resources.displayMetrics.widthPixels + 50f,
                        - 50f, - 50f)
                .streamFor(150, 6000L)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AddPregnancyFragmentListener) {
            this.listener = context
        } else {
            this.listener = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before listeners are attached, so later setup and callbacks can
        // find it.
        val localBinding = FragmentAddPregnancyDueDateBinding.inflate(inflater, container, false).also { binding = it }

        localBinding.getStarted.setOnClickListener { handleClick(it) }
        localBinding.cancelAction.setOnClickListener { handleClick(it) }
        localBinding.calculateDueDate.setOnClickListener { handleClick(it) }

        // Both the touch and click paths open the picker.
        localBinding.dueDate.editText?.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            onDueDateTouch(view, motionEvent)
        }
        localBinding.dueDate.editText?.setOnClickListener { view->
            onDueDateClick(view)
        }

        localBinding.dueDate.editText?.doAfterTextChanged {
            // An empty or null text disables start; setText from a pick or from setDueDate enables
            // it.
            localBinding.getStarted.isEnabled = !it.isNullOrEmpty()
        }

        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConfetti()
        setupDueDateDialog()
        configureCoRegCheckbox()
    }

    /**
     * Ignored until the view exists. Updates dueDate in place and moves the picker to the new date.
     */
    fun setDueDate(dueDateCalendar: Calendar) {
        val localBinding = binding ?: return
        // Mutating the existing Calendar keeps the instance captured by the dialog callbacks in
        // sync. Only when none exists is the caller's object stored itself, so later changes to it
        // by the caller also change dueDate.
        dueDate?.apply { timeInMillis = dueDateCalendar.timeInMillis } ?: run { dueDate = dueDateCalendar }
        val dueDateStr = BCDateTimeFormatUtil.getShortDateString(dueDateCalendar.time, localBinding.root.context)
        localBinding.dueDate.editText?.setText(dueDateStr)
        // Keeps the picker on the pushed date the next time it opens.
        dueDateDialog?.datePicker?.updateDate(dueDateCalendar.get(Calendar.YEAR),
            dueDateCalendar.get(Calendar.MONTH), dueDateCalendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Implemented by the host: showDueDate serves the calculate action, and onDueDateSelected
     * serves the start action with the chosen Calendar and checkbox flag.
     */
    interface AddPregnancyFragmentListener {
        fun showDueDate()
        fun onDueDateSelected(dueDate: Calendar, coregCheckBoxChecked: Boolean)
    }
}
