/*
 * Keeps the calculator state under a single SavedStateHandle key as either a ParcelableMethod,
 * holding the method being entered, or a Calculated, holding a due date and its method. The date
 * click handlers check the state and emit a DatePickerRequest whose bundle names the action to
 * apply. onResult reads that action back and applies the picked time to the method. Selection
 * handlers replace the method with an updated copy. Calculate turns the state into a Calculated,
 * recalculate reverts it, and update emits the due date. A state of the wrong shape is logged and
 * the call does nothing.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the due-date calculator state in the SavedStateHandle under
 * "STATE.dueDateCalculatorState". Each pick method opens a date picker for one calculation method,
 * and onResult writes the picked date back into that same entry.
 */
public final class DueDateCalculatorViewModel extends BaseViewModel {
    /**
     * It is the only store of state: every handler reads the key afresh and writes a new value
     * back, with no copy cached in a field.
     */
    public final SavedStateHandle savedState;
    public final LiveData uiState;
    /** Builds the view model with the application from the app's component (MessageSupplier kind 4). */
    public static final ViewModelProvider.Factory Factory = (ViewModelProvider.Factory) new MessageSupplier(4).invoke();

    public DueDateCalculatorViewModel(@NotNull Application app, @NotNull SavedStateHandle savedState) {
        super(app);
        this.savedState = savedState;
        // uiState follows every write to the saved entry, including those made by onResult; a
        // restored process keeps its entered dates.
        uiState = savedState.getLiveData("STATE.dueDateCalculatorState");
    }

    @Override
    public final LiveData getUiState() {
        return uiState;
    }

    /**
     * Needs a ParcelableMethod that holds a ConceptionDateState. The picker gets the current start
     * date, a bound 266 days back from midnight today, and today's millis.
     */
    public final void onConceptionDateClick() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            // Each call site passes its own number to the log entry, 3 here.
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 3));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).getMethod();
        if (!(dueDateCalcState instanceof ConceptionDateState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 3));
            return;
        }
        Long currentDateMillis = ((ConceptionDateState) dueDateCalcState).startDate;
        Calendar cal = MiscHelpers.startOfToday();
        // 266 days is 38 weeks, so this bound lies 38 weeks before the start of today.
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = ConceptionDate.INSTANCE;
        // The action travels in the bundle and comes back in onResult's args; it decides which
        // date the pick fills in.
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        // The view model opens nothing itself. The screen gets the request as an event, and the
        // picked date returns through onResult.
        emitEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    /**
     * Sets the picked time on whichever method the action in args names, provided the state is
     * still a ParcelableMethod.
     */
    public final void onResult(Bundle args, long timeInMillis) {
        Parcelable parcelable;
        try {
            // API 33 and later use the type-checked getParcelable, and older versions use the
            // untyped one. Any throwable while reading is logged and treated as a missing action.
            parcelable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? args.getParcelable("KEY.datePickerAction", DatePickerAction.class)
                    : args.getParcelable("KEY.datePickerAction");
        } catch (Throwable e) {
            Logger2.log("BundleUtils", e, LogMessages.BUNDLE_READ_ERROR);
            parcelable = null;
        }
        DatePickerAction action = (DatePickerAction) parcelable;
        // Without an action the picked date cannot be placed, so it is logged and dropped.
        if (action == null) {
            Logger2.log("DueDateCalculator.Vm", null, new LazyValueFactory3(5));
            return;
        }
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable uiState = dueDateCalculatorState;
        if (!(uiState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(uiState, 8));
            return;
        }
        PeriodRecord method = ((ParcelableMethod) uiState).getMethod();
        // applyTo decides how the time fits the current method. A null result keeps the method as
        // it was.
        PeriodRecord newState = action.applyTo(timeInMillis, method);
        // The key is written even when nothing changed, so uiState still gets a new value.
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(newState != null ? newState : method));
    }

    /**
     * Same flow as onConceptionDateClick, but requires an IvfState and sends IvfDueDateAction.
     */
    public final void onTransferDateClick() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 10));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).getMethod();
        if (!(dueDateCalcState instanceof IvfState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 7));
            return;
        }
        // Uses the same 266-day bound as the conception picker.
        Long currentDateMillis = ((IvfState) dueDateCalcState).getStartDate();
        Calendar cal = MiscHelpers.startOfToday();
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = IvfDueDateAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        emitEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    public final void onLastPeriodDateClick() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 1));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).getMethod();
        if (!(dueDateCalcState instanceof LastPeriod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 1));
            return;
        }
        Long currentDateMillis = ((LastPeriod) dueDateCalcState).getStartDate();
        Calendar cal = MiscHelpers.startOfToday();
        // This bound is 280 days (40 weeks) back, not 266.
        cal.add(Calendar.DAY_OF_MONTH, -280);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = LastPeriodDateAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        emitEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    public final void onUltrasoundDateClick() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 4));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).getMethod();
        if (!(dueDateCalcState instanceof UltrasoundState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 4));
            return;
        }
        Long currentDateMillis = ((UltrasoundState) dueDateCalcState).getStartDate();
        Calendar cal = MiscHelpers.startOfToday();
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = UltrasoundAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        emitEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    /** The method being entered, or null (logged) when the calculator shows a result. */
    private PeriodRecord currentMethod(int logKind) {
        StateParcelable state = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        // logKind only tells the log entries apart, and each caller passes a different one.
        if (!(state instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(state, logKind));
            return null;
        }
        return ((ParcelableMethod) state).getMethod();
    }

    /**
     * Only a LastPeriod takes a cycle length. Its start date is kept, and any other method is
     * ignored without a log.
     */
    public final void onCycleLengthSelected(SavedParcelable cycleLength) {
        PeriodRecord method = currentMethod(2);
        if (!(method instanceof LastPeriod)) {
            return;
        }
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(new LastPeriod(((LastPeriod) method).getStartDate(), cycleLength)));
    }

    /**
     * Only an IvfState takes a transfer option. The start date is kept, and other methods are
     * ignored.
     */
    public final void onTransferOptionSelected(IvfTransferOption option) {
        PeriodRecord method = currentMethod(5);
        if (!(method instanceof IvfState)) {
            return;
        }
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(new IvfState(((IvfState) method).getStartDate(), option)));
    }

    public final void onWeeksSelected(int weeks) {
        PeriodRecord method = currentMethod(6);
        if (!(method instanceof UltrasoundState)) {
            return;
        }
        // Mask 5 keeps the date and the days.
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(UltrasoundState.copyWith((UltrasoundState) method, 0L, weeks, 0, 5)));
    }

    public final void onDaysSelected(int days) {
        PeriodRecord method = currentMethod(7);
        if (!(method instanceof UltrasoundState)) {
            return;
        }
        // Mask 3 keeps the date and the weeks.
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(UltrasoundState.copyWith((UltrasoundState) method, 0L, 0, days, 3)));
    }

    /**
     * Shows the due date that the entered method gives: 280 days after the last period's start
     * (moved by the cycle's difference from 28 days), 266 days after conception, 263 or 261 days
     * after a 3-day or 5-day embryo transfer, or 280 days less the scan's gestational age after an
     * ultrasound.
     */
    public final void onCalculateClick() {
        // A null method means the state was not a ParcelableMethod, which currentMethod has
        // already logged.
        PeriodRecord method = currentMethod(9);
        if (method == null) {
            return;
        }
        long start;
        int days;
        if (method instanceof LastPeriod) {
            LastPeriod lastPeriod = (LastPeriod) method;
            SavedParcelable cycleLength = lastPeriod.getCycleLength();
            start = lastPeriod.getStartDate();
            // With a DaysValue cycle of 30 days, this gives 280 + 2 = 282 days. Any other
            // cycle-length type keeps 280.
            days = 280 + (cycleLength instanceof DaysValue ? ((DaysValue) cycleLength).days - 28 : 0);
        } else if (method instanceof ConceptionDateState) {
            start = ((ConceptionDateState) method).startDate;
            days = 266;
        } else if (method instanceof IvfState) {
            IvfState ivf = (IvfState) method;
            start = ivf.getStartDate();
            // Any option other than FiveDays counts as 263 days.
            days = ivf.getTransferOption() == IvfTransferOption.FiveDays ? 261 : 263;
        } else {
            // Any method that is not one of the three above is handled as an UltrasoundState here.
            UltrasoundState ultrasound = (UltrasoundState) method;
            start = ultrasound.getStartDate();
            // A scan at 12 weeks 3 days gives 280 - (84 + 3) = 193 days after the scan date.
            days = 280 - (ultrasound.getWeeks() * 7 + ultrasound.getDays());
        }
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTimeInMillis(start);
        // Adding whole calendar days in the default time zone rolls over months and years and
        // keeps the time of day.
        dueDate.add(Calendar.DAY_OF_MONTH, days);
        // The method is stored with the result so that onRecalculateClick can restore it.
        savedState.set("STATE.dueDateCalculatorState", new Calculated(dueDate.getTimeInMillis(), method));
    }

    /** Back from the result to the method it was calculated from, with its entries kept. */
    public final void onRecalculateClick() {
        StateParcelable state = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        if (!(state instanceof Calculated)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(state, 11));
            return;
        }
        savedState.set("STATE.dueDateCalculatorState", new ParcelableMethod(((Calculated) state).getMethod()));
    }

    /** Hands the calculated due date to the screen, which updates the child with it. */
    public final void onUpdateClick() {
        StateParcelable state = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        if (!(state instanceof Calculated)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(state, 12));
            return;
        }
        // Nothing is written here, so the state stays Calculated.
        emitEvent(new DueDateUpdate(((Calculated) state).getDueDate()));
    }
}
