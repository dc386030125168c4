/*
 * Runs a bottom-sheet dialog in which the user picks one of four ways to estimate a due date,
 * fills in that way's inputs, and then sees the computed date. Clicks and drop-down choices go
 * straight to the view model. The view model sends back StateParcelable states to render, which
 * switches between the method form and the result, and DialogEvents to handleEvent. render gets
 * the method-specific form from getOrCreateMethodHolder, which reuses or inflates it. Date fields
 * lead to a DatePickerRequest, which opens a picker, and its result returns through onDateSet. A
 * DueDateUpdate may pass a new birthdate to a ProfileActivity host, and the dialog then dismisses
 * itself.
 */
package unnamed

import java.util.Locale
import java.util.Date
import java.text.SimpleDateFormat
import androidx.annotation.StringRes
import unnamed.MiscHelpers.todayMillis
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.view.descendants
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

class DueDateCalculatorDialog : BottomSheetFragmentBase(),
    BabyNameDetailsView<StateParcelable, DialogEvent>, ConsentListener {

    /**
     * Read from the fragment arguments on first access only. It is null when there are no
     * arguments or no child under the key, and a DueDateUpdate then only dismisses.
     */
    private val childArgument: Lazy<UserChild?> = lazy {
        arguments?.getParcelableCompat<UserChild>("KEY.child")
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. render and onStart return early while it
     * is null, so anything emitted without a view is dropped.
     */
    private var binding: DueDateCalculatorBinding? = null

    /**
     * Scoped to this fragment and built by the view model's own Factory.
     */
    private val viewModelDelegate = viewModels<DueDateCalculatorViewModel> { DueDateCalculatorViewModel.Factory }
    private val viewModel get() = viewModelDelegate.value

    /**
     * Cleared in onDetach. While it is null, handling a DueDateUpdate does nothing but dismiss.
     */
    private var host: DueDateCalculatorHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a host fragment takes precedence over a host
        // activity.
        host = parentFragment as? DueDateCalculatorHost ?: this.context as? DueDateCalculatorHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom-sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.FenveTix2_Theme_BottomSheetDialog_DueDateCalculator)

        // The listener is registered on the child fragment manager, the same manager handleEvent
        // shows the picker on, so picker results arrive at onDateSet.
        DatePickerDialogs.registerResultListener(childFragmentManager, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is stored inside apply so that render, called later through observation, can
        // reach the views.
        val newBinding = DueDateCalculatorBinding.inflate(inflater, container, false).apply {
            binding = this
            val ctx = root.context
            // Pairs each method with its localized label in declaration order. A drop-down
            // position indexes straight into this list, so position 0 is always the first declared
            // method.
            val selectOptions = CalculationMethod
                .entries
                .sortedBy { it.ordinal }
                .let { list -> list.map { it to getMethodLabel(it, ctx) } }
            // Only on a fresh start are the first method's label shown and its default state
            // written. On restore this is skipped, so the restored choice is not overwritten with
            // the first method.
            if (savedInstanceState == null) {
                methodSelector.let { view ->
                    val (method, label) = selectOptions.first()
                    // The text is set before any adapter is attached, so it triggers no filtering
                    // of options.
                    view.setText(label)
                    selectMethod(method)
                }
            }
            // The adapter lists the labels in selectOptions order, which keeps a clicked position
            // aligned with the method at that index.
            methodSelector.setAdapter(ArrayAdapter(ctx, android.R.layout.simple_list_item_1, selectOptions.map { it.second }))
            methodSelector.setOnItemClickListener { _, _, position, _ ->
                onUserSelected(selectOptions.map { it.first }, position)
            }
            calculate.setOnClickListener {
                onCalculateClick()
            }
            update.setOnClickListener {
                onUpdateClick()
            }
            recalculate.setOnClickListener {
                onRecalculateClick()
            }
        }
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties observation to the view lifecycle, with this fragment receiving render and
        // handleEvent. The string is the same name used as the log tag further down.
        viewModel.observe(viewLifecycleOwner, this, "DueDateCalculator.Dialog")
    }

    override fun onStart() {
        super.onStart()
        val root = binding?.root ?: return
        // Runs on every start and covers every drop-down in the tree, both the method selector and
        // the inputs inside the current method form. This includes text restored while the view
        // was recreated.
        root.descendants
            .mapNotNull { (it as? AutoCompleteTextView)?.adapter }
            .filterIsInstance<ArrayAdapter<*>>()
            .forEach { adapter ->
                // clear the text filter so the drop-down lists every option
                adapter.filter.filter("")
            }
    }

    private fun onLastPeriodClick() {
        viewModel.onLastPeriodDateClick()
    }

    private fun onConceptionClick() {
        viewModel.onConceptionDateClick()
    }

    private fun onIvfClick() {
        viewModel.onTransferDateClick()
    }

    private fun onUltrasoundClick() {
        viewModel.onUltrasoundDateClick()
    }

    /**
     * Each touch handler returns false, so the touch is not consumed and the field's click
     * listener still fires to request the date picker.
     */
    private fun onLastPeriodTouch() = false
    private fun onConceptionTouch() = false
    private fun onIvfTouch() = false
    private fun onUltrasoundTouch() = false

    private fun onRecalculateClick() {
        viewModel.onRecalculateClick()
    }

    private fun onCalculateClick() {
        viewModel.onCalculateClick()
    }

    private fun onUpdateClick() {
        viewModel.onUpdateClick()
    }

    /**
     * entries is the exact list the adapter was built from, so position maps to the chosen value.
     * The same holds for the weeks and days handlers below.
     */
    private fun onCycleLengthSelected(entries: List<SavedParcelable>, position: Int) {
        viewModel.onCycleLengthSelected(entries[position])
    }

    private fun onWeeksSelected(entries: List<Int>, position: Int) {
        viewModel.onWeeksSelected(entries[position])
    }

    private fun onDaysSelected(entries: List<Int>, position: Int) {
        viewModel.onDaysSelected(entries[position])
    }

    private fun onUserSelected(entries: List<CalculationMethod>, position: Int) {
        val method = entries[position]
        selectMethod(method)
    }

    /**
     * Replaces the whole calculator state under the saved-state key with a fresh default for the
     * chosen method. For example, Ultrasound starts at today with 6 weeks and 0 days, and IVF
     * starts at today with a three-day transfer. Values entered for the previous method are
     * dropped.
     */
    private fun selectMethod(method: CalculationMethod) {
        val savedState = viewModel.savedState
        savedState.set(
            "STATE.dueDateCalculatorState",
            ParcelableMethod(
                when (method) {
                    CalculationMethod.LastPeriod -> LastPeriod()
                    CalculationMethod.ConceptionDate -> ConceptionDateState(todayMillis())
                    CalculationMethod.Ivf -> IvfState(todayMillis(), IvfTransferOption.ThreeDays)
                    CalculationMethod.Ultrasound -> UltrasoundState(todayMillis(), 6, 0)
                }
            ),
        )
    }

    private fun onIvfChecked(holder: TransferDateBinding, checkedRadioButtonId: Int) {
        // Only the two known radio ids map to an option. Any other id, such as -1 when the group
        // is cleared, returns without telling the view model.
        val option = when (checkedRadioButtonId) {
            holder.transferTypeRadioBtn3daysFrozen.id -> IvfTransferOption.ThreeDays
            holder.transferTypeRadioBtn5daysFresh.id -> IvfTransferOption.FiveDays
            else -> return
        }
        viewModel.onTransferOptionSelected(option)
    }

    override fun onDateSet(requestData: Bundle?, requestId: Long) {
        // A result without request data is ignored. Otherwise the view model receives the request
        // id to match the result to its request.
        requestData ?: return
        viewModel.onResult(requestData, requestId)
    }

    override fun render(state: StateParcelable, animated: Boolean) {
        with (binding ?: return) {
            when (state) {
                is ParcelableMethod -> {
                    // The method form is shown, and both the result area and its bottom shapes are
                    // hidden.
                    containerStateMethod.isVisible = true
                    containerStateCalculated.isGone = true
                    bottomShapes.isGone = true

                    // Each branch casts the holder to the binding type matching the method.
                    // getOrCreateMethodHolder returns that type for that method, and a failed cast
                    // simply skips the update.
                    when (val method = state.method) {
                        is LastPeriod -> {
                            (getOrCreateMethodHolder(
                                viewBinding = (binding ?: return),
                                method = method,
                            ) as? CycleDataBinding)?.also { holder ->
                                val cycleLengthInput = holder.cycleLengthInput

                                holder.lastPeriodStartInput.setText(method.startDate.dateFormatted())
                                // The cycle length is shown through the same label function the
                                // drop-down entries use, so the text matches one of the options.
                                cycleLengthInput.setText(getDaysLabel(method.cycleLength, holder.root.context))
                                (cycleLengthInput.adapter as? ArrayAdapter<*>)?.filter?.filter("")
                            }
                        }

                        is ConceptionDateState -> {
                            (getOrCreateMethodHolder(
                                viewBinding = (binding ?: return),
                                method = method,
                            ) as? ConceptionDateBinding)?.also { holder ->
                                holder.conceptionDateView.setText(method.startDate.dateFormatted())
                            }
                        }

                        is IvfState -> {
                            (getOrCreateMethodHolder(
                                viewBinding = (binding ?: return),
                                method = method,
                            ) as? TransferDateBinding)?.also { holder ->
                                val transferTypeGroup = holder.transferTypeGroup

                                holder.transferDateInput.setText(method.startDate.dateFormatted())

                                // Maps the stored option to its radio button id.
                                when (method.transferOption) {
                                    IvfTransferOption.ThreeDays -> holder.transferTypeRadioBtn3daysFrozen.id
                                    IvfTransferOption.FiveDays -> holder.transferTypeRadioBtn5daysFresh.id
                                }.also {
                                    // The group is checked only when its selection differs.
                                    // Checking it unconditionally would fire the checked-change
                                    // listener and send the same option back to the view model on
                                    // every render.
                                    if (it != transferTypeGroup.checkedRadioButtonId) {
                                        transferTypeGroup.check(it)
                                    }
                                }
                            }
                        }

                        is UltrasoundState -> {
                            (getOrCreateMethodHolder(
                                viewBinding = (binding ?: return),
                                method = method,
                            ) as? UltrasoundViewHolder)?.also { holder ->
                                val daysInput = holder.daysInput
                                val weeksInput = holder.weeksInput

                                holder.dateInput.setText(method.startDate.dateFormatted())

                                // Weeks and days are shown as plain numbers, matching the adapter
                                // entries built at inflate time. Each filter is then cleared so
                                // the full list stays available.
                                weeksInput.setText(method.weeks.toString())
                                (weeksInput.adapter as? ArrayAdapter<*>)?.filter?.filter("")

                                daysInput.setText(method.days.toString())
                                (daysInput.adapter as? ArrayAdapter<*>)?.filter?.filter("")
                            }
                        }
                    }
                }
                is Calculated -> {
                    // The result screen replaces the form, and the bottom shapes appear only with
                    // it.
                    containerStateMethod.isGone = true
                    containerStateCalculated.isVisible = true
                    bottomShapes.isVisible = true

                    // Uses the longer due-date pattern rather than the short pattern of the
                    // inputs.
                    calculatedDueDate.text = state.dueDate.dateFormatted(R.string.display_date_format_due_date_calculator)
                }
            }
        }
    }

    // Reuses the shown method view when its tag matches the method, otherwise inflates a new one.
    private fun getOrCreateMethodHolder(viewBinding: DueDateCalculatorBinding, method: PeriodRecord) = with(viewBinding) {
        // Only the first child is examined. The container is emptied before each inflate, so it
        // never holds more than one method view.
        methodViews.getChildAt(0)?.let { view ->
            try {
                when (method) {
                    is LastPeriod -> view.takeIf { it.tag == CalculationMethod.LastPeriod }?.let(CycleDataBinding::bind)
                    is ConceptionDateState -> view.takeIf { it.tag == CalculationMethod.ConceptionDate }?.let(ConceptionDateBinding::bind)
                    is IvfState -> view.takeIf { it.tag == CalculationMethod.Ivf }?.let(TransferDateBinding::bind)
                    is UltrasoundState -> view.takeIf { it.tag == CalculationMethod.Ultrasound }?.let(UltrasoundViewHolder::bind)
                }
            } catch (e: Throwable) {
                Logger.error("DueDateCalculator.Dialog", e) { "Cannot bind method view $view for $method" }
                null
            }
        } ?: methodViews.let { container ->
            container.removeAllViews()
            when (method) {
                is LastPeriod -> CycleDataBinding
                    .bind(
                        layoutInflater
                            .inflate(R.layout.view_due_date_calculator_method_last_period, container, false)
                            .also(container::addView)
                    ).also { holder ->
                        val root = holder.root
                        val cycleLengthInput: AutoCompleteTextView = holder.cycleLengthInput

                        // The tag is what lets the reuse check above recognize this view on the
                        // next render. The other three methods set their own tag the same way.
                        root.tag = CalculationMethod.LastPeriod
                        val ctx = root.context

                        (holder.lastPeriodStartInput).also {
                            // Listeners are attached only when the view is inflated. A reused view
                            // keeps them, so render never adds them again.
                            it.setOnTouchListener { _, _ -> onLastPeriodTouch() }
                            it.setOnClickListener { onLastPeriodClick() }
                        }

                        // The first entry is DontKnownOption, followed by 20 to 45 days, 27
                        // entries in all. Position 0 is DontKnownOption, 1 is 20 days and 26 is 45
                        // days.
                        val entries = buildList<SavedParcelable> {
                            add(DontKnownOption)
                            for (days in 20 until 46) {
                                add(DaysValue(days))
                            }
                        }
                        cycleLengthInput.setAdapter(
                            ArrayAdapter(
                                ctx,
                                android.R.layout.simple_list_item_1,
                                entries.map { getDaysLabel(it, ctx) }
                            )
                        )
                        cycleLengthInput.setOnItemClickListener { _, _, position, _ ->
                            onCycleLengthSelected(entries, position)
                        }
                    }
                is ConceptionDateState -> ConceptionDateBinding
                    .bind(
                        layoutInflater
                            .inflate(R.layout.view_due_date_calculator_method_conception_date, container, false)
                            .also(container::addView)
                    ).also { holder ->
                        holder.root.tag = CalculationMethod.ConceptionDate

                        (holder.conceptionDateView).also {
                            it.setOnTouchListener { _, _ -> onConceptionTouch() }
                            it.setOnClickListener { onConceptionClick() }
                        }
                    }
                is IvfState -> TransferDateBinding
                    .bind(
                        layoutInflater
                            .inflate(R.layout.view_due_date_calculator_method_ivf, container, false)
                            .also(container::addView)
                    ).also { holder ->
                        holder.root.tag = CalculationMethod.Ivf

                        (holder.transferDateInput).also {
                            it.setOnTouchListener { _, _ -> onIvfTouch() }
                            it.setOnClickListener { onIvfClick() }
                        }

                        // Every change of the radio selection, by the user or by render's check,
                        // goes through onIvfChecked.
                        holder.transferTypeGroup.setOnCheckedChangeListener { _, checkedRadioButtonId ->
                            onIvfChecked(holder, checkedRadioButtonId)
                        }
                    }
                is UltrasoundState -> UltrasoundViewHolder
                    .bind(
                        layoutInflater
                            .inflate(R.layout.view_due_date_calculator_method_ultrasound, container, false)
                            .also(container::addView)
                    ).also { holder ->
                        val root = holder.root
                        val daysInput: AutoCompleteTextView = holder.daysInput
                        val weeksInput: AutoCompleteTextView = holder.weeksInput

                        root.tag = CalculationMethod.Ultrasound
                        val ctx = root.context

                        (holder.dateInput).also {
                            it.setOnTouchListener { _, _ -> onUltrasoundTouch() }
                            it.setOnClickListener { onUltrasoundClick() }
                        }

                        // Weeks run from 1 to 24, so position 0 is 1 week and position 23 is 24
                        // weeks.
                        val weeks = buildList<Int> {
                            for (week in 1 until 25) {
                                add(week)
                            }
                        }
                        weeksInput.setAdapter(
                            ArrayAdapter(
                                ctx,
                                android.R.layout.simple_list_item_1,
                                weeks.map { w -> "$w" },
                            )
                        )
                        weeksInput.setOnItemClickListener { _, _, position, _ ->
                            onWeeksSelected(weeks, position)
                        }

                        // Days run from 0 to 6, so a position equals its day count.
                        val days = buildList<Int> {
                            for (day in 0 until 7) {
                                add(day)
                            }
                        }
                        daysInput.setAdapter(
                            ArrayAdapter(
                                ctx,
                                android.R.layout.simple_list_item_1,
                                days.map { d -> "$d" },
                            )
                        )
                        daysInput.setOnItemClickListener { _, _, position, _ ->
                            onDaysSelected(days, position)
                        }
                    }
            }
        }
    }

    /**
     * [this] epoch millis as the calculator shows a date: [patternRes]'s pattern (the short date
     * format of the method inputs unless given) in the device's locale.
     */
    private fun Long.dateFormatted(@StringRes patternRes: Int = R.string.display_date_format_short): String =
        SimpleDateFormat(getString(patternRes), Locale.getDefault()).format(Date(this))

    override fun onDestroyView() {
        // Dropping the binding here makes render ignore states that arrive after the view is gone.
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    /**
     * Every branch returns true, marking each event as handled.
     */
    override fun handleEvent(event: DialogEvent) = when (event) {
        is DatePickerRequest -> {
            val (
                selection,
                start,
                end,
                requestData,
            ) = event

            // The selection and the two bounds are each converted to epoch millis in a
            // default-zone Calendar. requestData is passed along so that onDateSet can hand it
            // back to the view model.
            val datePickerDialog = DatePickerDialogs.create(
                Calendar
                    .getInstance()
                    .apply {
                        timeInMillis = selection.toLong()
                    },
                Calendar
                    .getInstance()
                    .apply {
                        timeInMillis = start.toLong()
                    },
                Calendar
                    .getInstance()
                    .apply {
                        timeInMillis = end.toLong()
                    },
                requestData,
            )

            // Shown on the child fragment manager, where onCreate registered the result listener.
            DatePickerDialogs.show(datePickerDialog, childFragmentManager, "TAG.datePicker")
            true
        }
        // DialogEvent stays open to the Java DueDateUpdate, so that last kind is the else branch.
        else -> {
            event as DueDateUpdate
            // The host is captured once so that the null check and its later use see the same
            // value.
            val currentHost = host
            when (currentHost) {
                null -> {
                    dismiss()
                    true
                }
                else -> {
                    // Without a child there is no birthdate to compare, so the dialog only closes.
                    val child = childArgument.value
                    when (child) {
                        null -> {
                            dismiss()
                            true
                        }
                        else -> with (event.dueDate) {
                            // A ProfileActivity host provides the profile view model; any other
                            // host leaves the birthdate as is.
                            val activity = currentHost as? ProfileActivity

                            // current child's birth date
                            val birthdate = child.birthdateTimestamp

                            // Compares start-of-day millis, so a due date on the same day as the
                            // stored birthdate dispatches nothing, even at a different time. For
                            // example, a birthdate at 08:00 and a due date at 00:00 of that day
                            // are equal here.
                            if (MiscHelpers.startOfDayMillis(birthdate) != MiscHelpers.startOfDayMillis(this)) {
                                // Only a ProfileActivity host receives the Birthday action, tagged
                                // with the child's id and the new date. Any other host leaves the
                                // birthdate unchanged.
                                activity?.viewModel?.dispatchAction(
                                    Birthday(child.childId, this),
                                    child,
                                )
                            }

                            // Every DueDateUpdate path ends by dismissing the dialog.
                            dismiss()
                            true
                        }
                    }
                }
            }
        }
    }

    companion object {
        private fun getDaysLabel(value: SavedParcelable, ctx: Context): String = when (value) {
            is DaysValue -> ctx.getString(R.string.due_date_calculator__label__days, value.days)
            // SavedParcelable is a Java interface, not sealed: DontKnownOption is its only other kind.
            else -> ctx.getString(R.string.due_date_calculator__label__dont_know)
        }

        /**
         * The when covers all four enum entries, so adding a method without a label fails to
         * compile.
         */
        private fun getMethodLabel(method: CalculationMethod, ctx: Context): String = ctx.getString(
            when (method) {
                CalculationMethod.LastPeriod -> R.string.due_date_calculator__label__method__last_period
                CalculationMethod.ConceptionDate -> R.string.due_date_calculator__label__method__conception_date
                CalculationMethod.Ivf -> R.string.due_date_calculator__label__method__ivf
                CalculationMethod.Ultrasound -> R.string.due_date_calculator__label__method__ultrasound
            }
        )
    }
}
