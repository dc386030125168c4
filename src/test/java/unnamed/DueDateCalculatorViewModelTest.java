/*
 * Checks each due date method by writing a method state into the view model's saved state, calling
 * onCalculateClick and reading back the Calculated state that replaces it. Expected values shift
 * one fixed start date by whole calendar days through Calendar, so offsets count days rather than
 * fixed 24-hour spans.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.SavedStateHandle;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The due date calculator: the due date each method gives, from the date the user entered. */
@RunWith(RobolectricTestRunner.class)
public class DueDateCalculatorViewModelTest {

    /**
     * Saved-state key of the calculator state; the test writes the input and reads the result
     * under it.
     */
    private static final String KEY = "STATE.dueDateCalculatorState";

    /**
     * Runs one calculation in a fresh view model and returns its due date in epoch milliseconds,
     * after checking that the result carries back the same method it was given.
     */
    private static long calculate(PeriodRecord method) {
        DueDateCalculatorViewModel vm = new DueDateCalculatorViewModel(RuntimeEnvironment.getApplication(), new SavedStateHandle());
        vm.savedState.set(KEY, new ParcelableMethod(method));
        vm.onCalculateClick();
        Calculated result = (Calculated) vm.savedState.get(KEY);
        assertEquals(method, result.getMethod());
        return result.getDueDate();
    }

    private static long plusDays(long start, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    @Test
    public void eachMethodGivesItsDueDate() {
        Calendar c = Calendar.getInstance();
        // A fixed local midnight with zeroed milliseconds makes every expected value an exact day
        // boundary.
        c.set(2026, Calendar.MARCH, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();

        assertEquals(plusDays(start, 280), calculate(new LastPeriod(start, DontKnownOption.INSTANCE)));
        assertEquals(plusDays(start, 280), calculate(new LastPeriod(start, new DaysValue(28))));
        // A 35-day cycle is 7 days longer than 28, so the due date moves from 280 to 287 days.
        assertEquals(plusDays(start, 287), calculate(new LastPeriod(start, new DaysValue(35))));
        assertEquals(plusDays(start, 266), calculate(new ConceptionDateState(start)));
        // A three-day transfer gives 263 days; the five-day case below lands two days earlier, at
        // 261.
        assertEquals(plusDays(start, 263), calculate(new IvfState(start, IvfTransferOption.ThreeDays)));
        assertEquals(plusDays(start, 261), calculate(new IvfState(start, IvfTransferOption.FiveDays)));
        // Ultrasound at 12 weeks 3 days means 87 days already gone, so the due date is 280 - 87 =
        // 193 days after the scan.
        assertEquals(plusDays(start, 280 - (12 * 7 + 3)), calculate(new UltrasoundState(start, 12, 3)));
    }
}
