/*
 * Drives the due date calculator dialog end to end. It hosts the dialog in a bare FragmentActivity
 * and opens the date picker from the last-period field. It sets a date sixty days back, confirms
 * it, taps calculate and compares the shown text. The main looper is idled after each step because
 * the dialog's fragment transaction, picker and result text arrive through posted work, not
 * inline. The expected text uses the same date format resource as the screen, so the comparison
 * holds in any default locale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From My profile ("update due date"): the calculator opens on the last-period method; the user
 * picks the first day of her last period and taps calculate, and sees the due date. (Its host,
 * ProfileActivity, doesn't inflate yet: see the report; the dialog is shown as ProfileActivity shows it.)
 */
@RunWith(RobolectricTestRunner.class)
public class DueDateCalculatorDialogTest {

    @Test
    public void calculatesTheDueDateFromTheLastPeriod() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DueDateCalculatorDialog dialog = new DueDateCalculatorDialog();
        Bundle args = new Bundle(1);
        // The dialog gets its child from the "KEY.child" argument, which must be set before show;
        // the test helper builds one for an expecting user.
        args.putParcelable("KEY.child", SignedInUser.expecting(801L, 150));
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "TAG.due_date_calculator_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        root.findViewById(R.id.lastPeriodStartAutoCompleteView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click opens a DatePickerDialog, which the shadow records as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar lastPeriod = Calendar.getInstance();
        // A date relative to today keeps the test independent of the day it runs.
        lastPeriod.add(Calendar.DAY_OF_YEAR, -60);
        picker.updateDate(lastPeriod.get(Calendar.YEAR), lastPeriod.get(Calendar.MONTH), lastPeriod.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        root.findViewById(R.id.calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cloning leaves the picked date intact; adding 280 days, forty weeks, gives the due date
        // the screen must show.
        Calendar due = (Calendar) lastPeriod.clone();
        due.add(Calendar.DAY_OF_MONTH, 280);
        String expected = new SimpleDateFormat(host.getString(R.string.display_date_format_due_date_calculator), Locale.getDefault()).format(due.getTime());
        assertEquals(expected, ((TextView) root.findViewById(R.id.calculatedDueDate)).getText().toString());
    }
}
