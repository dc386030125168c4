/*
 * Hosts a JodaDatePickerDialog in a DialogFragment. The listener, initial date and optional title
 * are passed to the constructor and kept only in fields, so a system-recreated instance has none
 * of them.
 */
package com.fenvetix.app.widget;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import org.joda.time.DateTime;

/**
 * Joda specific DialogFragment of a DatePickerDialog.
 */
public class JodaDatePickerDialogFragment extends DialogFragment {

    /**
     * Not saved in the state bundle; after recreation these are null, which onCreate detects
     * through mInitalDate.
     */
    private JodaDatePickerDialog.OnJodaDateSetListener mDateSetListener;
    private DateTime mInitalDate;
    private String mTitle;

    public JodaDatePickerDialogFragment() {
        super();
    }

    /**
     * Leaves the title null, so the picker keeps its default title.
     */
    public JodaDatePickerDialogFragment(JodaDatePickerDialog.OnJodaDateSetListener dateSetListener, DateTime initalDate) {
        this(null, dateSetListener, initalDate);
    }

    public JodaDatePickerDialogFragment(String title, JodaDatePickerDialog.OnJodaDateSetListener dateSetListener, DateTime initalDate) {
        super();
        mTitle = title;
        mDateSetListener = dateSetListener;
        mInitalDate = initalDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its listener and date: closed rather than shown.
        if (savedInstanceState != null && mInitalDate == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the given initial date in the picker
        JodaDatePickerDialog pickerDialog = new JodaDatePickerDialog(getActivity(), mDateSetListener, mInitalDate);
        // A null title keeps whatever title the date picker sets itself.
        if (mTitle != null) pickerDialog.setTitle(mTitle);
        return pickerDialog;
    }
}
