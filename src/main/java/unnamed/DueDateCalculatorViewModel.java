package unnamed;

import androidx.lifecycle.LiveData;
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
 * and onDatePicked writes the picked date back into that same entry.
 */
public final class DueDateCalculatorViewModel extends BaseViewModel {
    public final SavedStateHandle savedState;
    public final DeferredCallTask uiState;

    public DueDateCalculatorViewModel(@NotNull Application app, @NotNull SavedStateHandle savedState) {
        super(app);
        this.savedState = savedState;
        // Looks up (or creates) the live data backing the saved calculator state.
        StateHandleStorage impl = savedState.impl;
        Map flows = (LinkedHashMap) impl.flows;
        LinkedHashMap regular = (LinkedHashMap) impl.regular;
        if (flows.containsKey("STATE.dueDateCalculatorState")) {
            Logger3.fail("StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key 'STATE.dueDateCalculatorState', but not both.");
            // Reached only if fail returns; throw null then raises a NullPointerException, so
            // construction never continues.
            throw null;
        }
        LinkedHashMap liveDatas = savedState.liveDatas;
        Object liveData = liveDatas.get("STATE.dueDateCalculatorState");
        // The live data is created only once per handle and cached in liveDatas. A later lookup
        // for the same key reuses it.
        if (liveData == null) {
            // Seeds the live data with the value already saved under the key, so a restored
            // process keeps its entered dates.
            if (regular.containsKey("STATE.dueDateCalculatorState")) {
                SavedStateLiveData stateLiveData = new SavedStateLiveData(regular.get("STATE.dueDateCalculatorState"));
                liveData = stateLiveData;
                stateLiveData.key = "STATE.dueDateCalculatorState";
                stateLiveData.handle = savedState;
            } else {
                SavedStateLiveData stateLiveData = new SavedStateLiveData();
                stateLiveData.key = "STATE.dueDateCalculatorState";
                stateLiveData.handle = savedState;
                liveData = stateLiveData;
            }
            liveDatas.put("STATE.dueDateCalculatorState", liveData);
        }
        // uiState follows every write to the saved entry, including those made by onDatePicked.
        DataFlow stateFlow = CommonUtils2.toFlow((SavedStateLiveData) liveData);
        uiState = stateInScope(this, new FlowTransform(stateFlow, 17), null, 5);
    }

    @Override
    public final LiveData getUiState() {
        return uiState;
    }

    /**
     * Opens the picker only when the saved state is a ParcelableMethod holding a
     * ConceptionDateState. Any other state is logged and no event is sent.
     */
    public final void pickLmpDate() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 3));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).method;
        if (!(dueDateCalcState instanceof ConceptionDateState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 3));
            return;
        }
        Long currentDateMillis = ((ConceptionDateState) dueDateCalcState).startDate;
        Calendar cal = MiscHelpers.startOfToday();
        // The picker gets the current date, a bound 266 days (38 weeks) before the start of today,
        // and today.
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = ConceptionDate.INSTANCE;
        // The action travels in the bundle and comes back in onDatePicked's args; it decides which
        // date the pick fills in.
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        sendEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    /**
     * Applies a picked date through the action stored in args. A missing or unreadable action, or
     * a state that isn't a ParcelableMethod, is logged and changes nothing.
     */
    public final void onDatePicked(Bundle args, long timeInMillis) {
        Parcelable parcelable;
        try {
            // API 33 added the class-typed getParcelable; older releases only have the untyped
            // call.
            parcelable = Build.VERSION.SDK_INT >= 33 ? args.getParcelable("KEY.datePickerAction", DatePickerAction.class)
                    : args.getParcelable("KEY.datePickerAction");
        } catch (Throwable e) {
            // Read errors are logged and handled like a missing action.
            Logger2.log("BundleUtils", e, LogMessages.BUNDLE_READ_ERROR);
            parcelable = null;
        }
        DatePickerAction action = (DatePickerAction) parcelable;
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
        PeriodRecord method = ((ParcelableMethod) uiState).method;
        PeriodRecord newState = action.applyTo(timeInMillis, method);
        // If applyTo returns null, the current method is stored again unchanged, so the entry is
        // still rewritten.
        savedState.set(new ParcelableMethod(newState != null ? newState : method), "STATE.dueDateCalculatorState");
    }

    /**
     * Same flow as pickLmpDate, but requires an IvfState and sends IvfDueDateAction.
     */
    public final void pickConceptionDate() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 10));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).method;
        if (!(dueDateCalcState instanceof IvfState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 7));
            return;
        }
        Long currentDateMillis = ((IvfState) dueDateCalcState).date;
        Calendar cal = MiscHelpers.startOfToday();
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = IvfDueDateAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        sendEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    /**
     * Requires a LastPeriod state and uses its startDate as the current date.
     */
    public final void pickCycleDate() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 1));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).method;
        if (!(dueDateCalcState instanceof LastPeriod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 1));
            return;
        }
        Long currentDateMillis = ((LastPeriod) dueDateCalcState).getStartDate();
        Calendar cal = MiscHelpers.startOfToday();
        // This bound is 252 days (36 weeks) back, not 266.
        cal.add(Calendar.DAY_OF_MONTH, -252);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = LastPeriodDateAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        sendEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }

    /**
     * Requires an UltrasoundState and sends UltrasoundAction, with the 266-day bound.
     */
    public final void pickEddDate() {
        StateParcelable dueDateCalculatorState = (StateParcelable) savedState.get("STATE.dueDateCalculatorState");
        StateParcelable maybeDueDateCalcState = dueDateCalculatorState;
        if (!(maybeDueDateCalcState instanceof ParcelableMethod)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedStateLog(maybeDueDateCalcState, 4));
            return;
        }
        PeriodRecord dueDateCalcState = ((ParcelableMethod) maybeDueDateCalcState).method;
        if (!(dueDateCalcState instanceof UltrasoundState)) {
            Logger2.log("DueDateCalculator.Vm", null, new UnexpectedMethodLog(dueDateCalcState, 4));
            return;
        }
        Long currentDateMillis = ((UltrasoundState) dueDateCalcState).date;
        Calendar cal = MiscHelpers.startOfToday();
        cal.add(Calendar.DAY_OF_MONTH, -266);
        Long futureMillis = cal.getTimeInMillis();
        Long todayMillis = MiscHelpers.todayMillis();
        Bundle actionBundle = new Bundle(1);
        Parcelable parcelable = UltrasoundAction.INSTANCE;
        actionBundle.putParcelable("KEY.datePickerAction", parcelable);
        sendEvent(new DatePickerRequest(currentDateMillis, futureMillis, todayMillis, actionBundle));
    }
}
