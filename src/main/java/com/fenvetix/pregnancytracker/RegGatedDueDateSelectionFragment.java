/*
 * Screen where the user either picks a due date directly or has it computed from a period start
 * date, then confirms it. Each picker stores the date in mDueDate and shows it through setDueDate.
 * The accept button passes the stored date to the host activity, which must implement
 * DueDateSelectedListener. Listeners and the date format are wired in onActivityCreated, which
 * relies on the view already inflated in onCreateView.
 */
package com.fenvetix.pregnancytracker;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvetix.app.widget.JodaDatePickerDialog;
import com.fenvetix.app.widget.JodaDatePickerDialogFragment;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.DueDateHelper;

import org.joda.time.DateTime;

public class RegGatedDueDateSelectionFragment extends Fragment {

    private View mContentView;
    private DateTime mDueDate;
    private TextView mDueDateView;
    private String mRefDateFormat;
    private DueDateSelectedListener mDueDateSelectedListener;
    private final View.OnClickListener mCalculatePeriodClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            showCalculateFromPeriodDialog();
        }
    };

    private final View.OnClickListener mIKnowMyDueDateClickedListener = new View.OnClickListener() {
        public void onClick(View view) {
            showIKnowMyDueDateDialog();
        }
    };
    private final View.OnClickListener mAcceptAndCompleteListener = new View.OnClickListener() {
        public void onClick(View view) {
            acceptAndComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(R.layout.reg_gated_due_date_select, container, false);
        return mContentView;
    }

    public void showErrorMessage(String message) {
    }

    public void hideErrorMessage() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // DueDateSelectedListener.
        mDueDateSelectedListener = (DueDateSelectedListener) getActivity();
        this.mContentView.findViewById(R.id.duedate_iknowmyduedate)
                .setOnClickListener(mIKnowMyDueDateClickedListener);
        this.mContentView.findViewById(R.id.calculate_my_due_date)
                .setOnClickListener(mCalculatePeriodClickListener);
        this.mContentView.findViewById(R.id.accept_due_date_button).setOnClickListener(mAcceptAndCompleteListener);
        this.mDueDateView = (TextView) this.mContentView.findViewById(R.id.duedate_iknowmyduedate_select);
        // setDueDate uses this pattern and mDueDateView, both assigned here, so it is only reached
        // through dialogs opened after this method has run.
        this.mRefDateFormat = getString(R.string.due_date_format);
    }


    /**
     * A null date clears mDueDate but leaves the previously shown text on screen.
     */
    protected void setDueDate(final DateTime dueDate) {
        this.mDueDate = dueDate;
        if (dueDate != null) {
            CharSequence dateText = CalendarHelper.formatWithPattern(dueDate, mRefDateFormat);
            this.mDueDateView.setText(dateText);
        }
    }

    /**
     * Shows a modal dialog letting the user select a date to compute based on
     * their period start date.
     */
    protected void showCalculateFromPeriodDialog() {
        // The period-start picker opens on today's date.
        DateTime today = CalendarHelper.getTodayNoTime();

        JodaDatePickerDialog.OnJodaDateSetListener dateSetListener =
                new JodaDatePickerDialog.BugFixedOnJodaDateSetListener(new JodaDatePickerDialog.OnJodaDateSetListener() {
                    public void onDateSet(DatePicker view, DateTime pickedDate) {
                        // The picked date is the period start, and DueDateHelper turns it into the
                        // due date that is stored and shown.
                        DateTime dueDate = DueDateHelper.calculateDueDate(pickedDate);
                        setDueDate(dueDate);
                    }
                });

        JodaDatePickerDialogFragment showCalculateFromPeriodDialog =
                new JodaDatePickerDialogFragment(getString(R.string.due_date_selection_known_set_known_period_start_date), dateSetListener, today);
        showCalculateFromPeriodDialog.show(getFragmentManager(), "showCalculateFromPeriodDialog");
    }

    protected void showIKnowMyDueDateDialog() {
        // The direct picker starts from DueDateHelper's earliest due date instead of today.
        DateTime earliestDueDate = DueDateHelper.getEarliestDueDate();

        JodaDatePickerDialog.OnJodaDateSetListener dateSetListener =
                new JodaDatePickerDialog.BugFixedOnJodaDateSetListener(new JodaDatePickerDialog.OnJodaDateSetListener() {
                    public void onDateSet(DatePicker view, DateTime pickedDate) {
                        // The picked date is stored unchanged as the due date.
                        setDueDate(pickedDate);
                    }
                });
        JodaDatePickerDialogFragment showDueDateSelectDialog =
                new JodaDatePickerDialogFragment(dateSetListener, earliestDueDate);
        showDueDateSelectDialog.show(getFragmentManager(), "showDueDateSelectDialog");
    }

    protected void acceptAndComplete() {
        hideErrorMessage();
        // Accepting before any date is chosen does nothing visible.
        if (this.mDueDate != null) {
            mDueDateSelectedListener.onDueDateSelected(mDueDate);
        }
    }

    /**
     * The host activity implements this to receive the confirmed due date.
     */
    public interface DueDateSelectedListener {
        public void onDueDateSelected(DateTime dueDate);
    }
}
