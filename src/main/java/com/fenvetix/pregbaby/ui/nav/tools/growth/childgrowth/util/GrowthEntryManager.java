/*
 * Shows an AlertDialog for entering or editing a child's weight, height and head measurement,
 * converts the typed values by the selected unit, and turns them into ToolTrackerRecord objects
 * queued through GrowthTrackerDatabaseWorker. showDialog inflates the layout, records birthMode
 * and whether an existing entry was passed, then calls setupViews, which binds the fields,
 * installs listeners, filters and unit spinners, prefills an existing entry and tracks the page
 * view. A save click stamps entryTimestamp and routes to saveNewEntry or updateEntry. Both queue
 * records, store the chosen units per child, log an analytics event and dismiss the dialog. The
 * date field opens a date picker bounded by the child's birth date and two years after it. The
 * view fields, dialog, hostActivity and the prefilled flags are shared state that each showDialog
 * call replaces.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.PreferencesStore;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.InfoRowModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;



import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.PageTracker;
import com.fenvetix.analytics.TrackPageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import com.fenvetix.pregbaby.databinding.GrowthEntryDialogBinding;

import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.MetricInputFilter;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.MetricSpinnerAdapter;

import com.fenvetix.pregbaby.ui.common.BaseActivity;

import utils.AppInfo;
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.UnitConversionUtil;

@TrackPageView
public class GrowthEntryManager implements TextWatcher, View.OnTouchListener {
    /**
     * Source of the member, its primary child, string resources and system services for every
     * method below.
     */
    private final PregBabyApplication app;
    /**
     * Holds the per-child unit choices that the spinners read at setup and that savePreferences
     * writes back.
     */
    private final PreferencesStore preferences;
    private EditText dateInput;
    private TextView titleView;
    private TextView disclaimerView;
    private EditText weightInput;
    private EditText weightOzInput;
    private Spinner weightUnitSpinner;
    private TextView heightUnitHint;
    private EditText heightInput;
    private Spinner heightUnitSpinner;
    private TextView headUnitHint;
    private EditText headInput;
    private Spinner headUnitSpinner;
    private Button saveButton;
    private BaseActivity hostActivity;
    /**
     * Either "Add entry" or "Edit entry" once setupViews has run; getPageName and trackPageView
     * both read it.
     */
    private String entryMode;
    /**
     * Set by showDialog from whether an existing entry was passed; onSaveOrCancelClick uses it to
     * choose updateEntry over saveNewEntry.
     */
    private boolean isEditing;
    /**
     * Assigned only in edit mode by setupViews; updateEntry compares the current field texts
     * against it.
     */
    private InfoRowModel existingEntry;
    /**
     * Taken when save is clicked and written into every record built for that save, as both
     * timestamps in createRecord and as updatedAt in populateRecord.
     */
    private long entryTimestamp;
    /**
     * Each prefilled flag is set after setupViews fills a field from an existing entry. The
     * matching spinner listener then skips clearing that field once and resets the flag, so later
     * unit changes do clear it.
     */
    private boolean weightPrefilled;
    private boolean headPrefilled;
    private boolean heightPrefilled;
    /**
     * Null after dismissDialog, so a second dismissDialog call only hides the keyboard.
     */
    private AlertDialog dialog;
    private TextInputLayout dateLayout;
    private boolean birthMode;
    /**
     * True from the end of showDialog until onDialogDismissed runs; isDismissed reports its
     * negation.
     */
    private boolean isShowing;

    /**
     * No views are bound here; showDialog must run before any method that reads the view fields or
     * entryMode.
     */
    public GrowthEntryManager(PregBabyApplication app, Gson gson, PreferencesStore preferences) {
        this.app = app;
        this.preferences = preferences;
    }

    /**
     * Builds one record per non-empty measurement. Weight counts as entered when either of its two
     * fields has text. For example, with only height "50" at spinner position 1, one "height"
     * record with value 50.0 is queued.
     */
    private void saveNewEntry() {
        ArrayList<ToolTrackerRecord> records = new ArrayList<>();

        if (!TextUtils.isEmpty(weightInput.getText().toString()) || !TextUtils.isEmpty(weightOzInput.getText().toString())) {
            records.add(createRecord("weight", getWeightValue()));
        }

        if (!TextUtils.isEmpty(heightInput.getText().toString())) {
            records.add(createRecord("height", getHeightValue()));
        }

        if (!TextUtils.isEmpty(headInput.getText().toString())) {
            records.add(createRecord("head", getHeadValue()));
        }

        // Passes hostActivity, which releaseHost may have set to null.
        GrowthTrackerDatabaseWorker.enqueueRecordAction(records, hostActivity, GrowthTrackerDatabaseWorker.RecordAction.ADD_RECORD);

        // Reads the spinners' current selections, so it has to run before the dialog is dismissed
        // and the views are dropped.
        savePreferences(app.getMember().getPrimaryChild());

        trackPageView();

        // dateInput only supplies a window token for hiding the keyboard.
        dismissDialog(dateInput);

        isEditing = false;
    }

    /**
     * Hides the keyboard before dismissing because the token comes from a view in the dialog's
     * window. Dismissing also triggers onDialogDismissed through the listener set in showDialog.
     */
    private void dismissDialog(View view) {
        hideKeyboard(view);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Compares each field with the text that setupViews prefilled, ignoring case. When the date
     * changed, all three records are rewritten so they carry the new date. Example: the stored
     * weight strings are {"7","8"} and only the second field becomes "9". Then only
     * isWeightChanged is true and one weight record is queued.
     */
    private void updateEntry() {
        ArrayList<ToolTrackerRecord> records = new ArrayList<>();

        String existingEntryDate = BCDateTimeFormatUtil.getTrackerDisplayDate(existingEntry.getStorageDate(), hostActivity);

        boolean isDateChanged = !dateInput.getText().toString().equalsIgnoreCase(existingEntryDate);

        // A stored value that is null counts as changed, so a record for that type is written even
        // if its field is left empty, and it carries the value 0 from the value getters.
        boolean isWeightChanged = (existingEntry.getWeight() == null || !weightInput.getText().toString()
                .equalsIgnoreCase(existingEntry.getWeightValueStrings()[0])) || !weightOzInput.getText().toString()
                .equalsIgnoreCase(existingEntry.getWeightValueStrings()[1]);

        boolean isHeightChanged = existingEntry.getHeight() == null || !heightInput.getText()
                .toString().equalsIgnoreCase(existingEntry.getHeightValue());

        boolean isHeadChanged = existingEntry.getHeadCircumference() == null || !headInput.getText()
                .toString().equalsIgnoreCase(existingEntry.getHeadCircumferenceValue());

        // Converts the displayed date to storage form; the result is "--" when the text cannot be
        // parsed.
        String formattedDate = formatDateString(dateInput.getText().toString(), app.getApplicationContext());

        if (isDateChanged || isWeightChanged) {
            records.add(populateRecord(existingEntry.getToolTrackerRecords()
                    .get("weight"), "weight", getWeightValue(), formattedDate, entryTimestamp));
        }
        if (isDateChanged || isHeightChanged) {
            records.add(populateRecord(existingEntry.getToolTrackerRecords()
                    .get("height"), "height", getHeightValue(), formattedDate, entryTimestamp));
        }
        if (isDateChanged || isHeadChanged) {
            records.add(populateRecord(existingEntry.getToolTrackerRecords()
                    .get("head"), "head", getHeadValue(), formattedDate, entryTimestamp));
        }
        // The edit is queued only when at least one record was built. Preferences, tracking and
        // dismissal run either way.
        if (!records.isEmpty()) {
            GrowthTrackerDatabaseWorker.enqueueRecordAction(records, hostActivity, GrowthTrackerDatabaseWorker.RecordAction.EDIT_RECORD);
        }

        savePreferences(app.getMember().getPrimaryChild());

        trackPageView();

        dismissDialog(dateInput);

        isEditing = false;
    }

    /**
     * Updates the existing record object in place when there is one. Otherwise it creates a record
     * tied to the current member and primary child; no record id is set on that path. Either way
     * the type, date, value and update time are overwritten and the record is marked unsynced.
     */
    private ToolTrackerRecord populateRecord(ToolTrackerRecord existingRecord, String measurementType, double newValue, String formattedDate, long timestampToSave) {

        ToolTrackerRecord record = existingRecord;

        if (record == null) {
            record = new ToolTrackerRecord();
            record.setMemberId(app.getMember().getGlobalId());
            record.setChildId(app.getMember().getPrimaryChild().getId());
        }


        record.setBiometricType(measurementType);
        record.setEntryDate(formattedDate);
        record.setValue(newValue);
        record.setUpdatedAt(timestampToSave);
        record.setSynced(false);
        return record;
    }

    /**
     * Gives each new record a fresh random UUID and uses the same save-time entryTimestamp for
     * both timestamp arguments, so all records from one save share it.
     */
    private ToolTrackerRecord createRecord(String measurementType, double value) {
        String formattedDate = formatDateString(dateInput.getText().toString(), app.getApplicationContext());

        return new ToolTrackerRecord(UUID.randomUUID().toString(), app.getMember().getGlobalId(), app.getMember()
                .getPrimaryChild()
                .getId(), measurementType, value, formattedDate, entryTimestamp, entryTimestamp, "recognized", false, false);
    }

    /**
     * Falls back to the current time when there is no member, no primary child, an empty birth
     * date, or a parse that returns null. A ParseException is logged to Crashlytics and also falls
     * back. A new Calendar is returned each call, so callers may change it.
     */
    private Calendar getChildBirthCalendar() {
        long birthDateTimeMillis = System.currentTimeMillis();
        try {
            MemberViewModel memberViewModel = app.getMember();
            ChildViewModel childViewModel = memberViewModel == null ? null : memberViewModel.getPrimaryChild();
            Date birthDate;
            String birthDateString = childViewModel == null ? null : childViewModel.getBirthDate();
            if (!TextUtils.isEmpty(birthDateString) && (birthDate = BCDateTimeFormatUtil.parseStorageDate(birthDateString)) != null) {
                birthDateTimeMillis = birthDate.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(birthDateTimeMillis);
        return cal;
    }

    /**
     * Returns the birth date if it lies in the future. Otherwise it returns today while birth plus
     * two years has not yet passed, and birth plus two years after that. Example: birth six months
     * ago gives today; birth three years ago gives the day the child turned two.
     */
    private Calendar getDefaultDateCalendar() {
        Calendar defaultCal = getMaxSelectableDate();
        Calendar birthCal = getChildBirthCalendar();
        Calendar todayCal = Calendar.getInstance();
        if (birthCal.after(todayCal)) {
            defaultCal = birthCal;
        } else if (!defaultCal.before(todayCal)) {
            defaultCal = todayCal;
        }
        return defaultCal;
    }

    /**
     * Converts the short display date to the storage format. Empty or unparsable text gives "--"
     * instead of throwing.
     */
    public static String formatDateString(String dateString, Context context) {

        if (TextUtils.isEmpty(dateString)) {
            return "--";
        }
        try {
            Date firstEntryDate = BCDateTimeFormatUtil.parseShortDate(dateString, context);
            return BCDateTimeFormatUtil.getStorageDateString(firstEntryDate);
        } catch (ParseException e) {
            return "--";
        }
    }

    /**
     * At position 1 the value is stored as entered. At position 0 it is converted with
     * convertInToCm. An empty field gives 0.
     */
    private double getHeadValue() {
        double headValue = 0;

        if (!TextUtils.isEmpty(headInput.getText())) {
            headValue = headUnitSpinner.getSelectedItemPosition() == 1
                    ? Float.parseFloat(headInput.getText().toString())
                    : UnitConversionUtil.convertInToCm(Double.parseDouble(headInput.getText().toString()));
        }
        return headValue;
    }

    /**
     * Uses the same mapping as getHeadValue: position 0 is converted with convertInToCm, any other
     * position is stored as typed, and an empty field gives 0.
     */
    private double getHeightValue() {
        double heightValue = 0;

        if (!TextUtils.isEmpty(heightInput.getText())) {
            heightValue = heightUnitSpinner.getSelectedItemPosition() == 0
                    ? UnitConversionUtil.convertInToCm(Double.parseDouble(heightInput.getText().toString()))
                    : Float.parseFloat(heightInput.getText().toString());
        }
        return heightValue;
    }

    /**
     * Also true before the first showDialog, since isShowing starts false.
     */
    public boolean isDismissed() {
        return !isShowing;
    }

    /**
     * Birth plus two years; with no usable birth date this becomes two years from now.
     */
    private Calendar getMaxSelectableDate() {
        Calendar cal = getChildBirthCalendar();
        cal.add(Calendar.YEAR, 2);
        return cal;
    }

    /**
     * At position 0 both fields are cut to whole numbers and combined by convertLbOzToKg, with an
     * empty field counted as 0. The other unit parses the first field as a decimal. Empty fields
     * give 0.
     */
    private float getWeightValue() {
        float weightValue = 0;
        // The second field can make weight count only at position 0. At other positions an entry
        // in that field alone yields 0. Example: at position 0 with "" and "12", the guard passes
        // and convertLbOzToKg(0, 12) is used.
        if (!TextUtils.isEmpty(weightInput.getText())
                || (weightUnitSpinner.getSelectedItemPosition() == 0 && !TextUtils.isEmpty(weightOzInput.getText()))) {
            weightValue = weightUnitSpinner.getSelectedItemPosition() == 0
                    ? (float) UnitConversionUtil.convertLbOzToKg(TextUtils.isEmpty(weightInput.getText().toString())
                            ? 0L
                            : (long) Double.parseDouble(weightInput.getText().toString()),
                    TextUtils.isEmpty(weightOzInput.getText().toString())
                            ? 0L
                            : (long) Double.parseDouble(weightOzInput.getText()
                                    .toString()))
                    : Float.parseFloat(weightInput.getText().toString());
        }
        return weightValue;
    }

    /**
     * Uses the application-level input method service with the given view's window token.
     */
    private void hideKeyboard(View view) {
        InputMethodManager manager = ((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The order matters. Views are bound first, then listeners are added and save is disabled,
     * then the date text is set, text watchers are added, then filters and spinners, and the
     * existing entry is prefilled last. Because the watchers are already attached, prefilled text
     * runs afterTextChanged and enables save in edit mode. Because the flags are set after the
     * spinners are configured, the first selection callback keeps the prefilled text.
     */
    private void setupViews(Context context, GrowthEntryDialogBinding dialogBinding,
            InfoRowModel existingEntry) {
        dateInput = dialogBinding.dateInputLayout.getEditText();
        titleView = dialogBinding.weightTitle;
        disclaimerView = dialogBinding.weightOuncesHint;
        dateLayout = dialogBinding.weightOuncesLayout;
        weightInput = dialogBinding.weightInputLayout.getEditText();
        weightOzInput = dialogBinding.weightOuncesInput;
        weightUnitSpinner = dialogBinding.weightUnitSpinner;
        heightUnitHint = dialogBinding.heightUnitHint;
        heightInput = dialogBinding.heightInput;
        heightUnitSpinner = dialogBinding.heightUnitSpinner;
        headUnitHint = dialogBinding.headUnitHint;
        headInput = dialogBinding.headInputLayout.getEditText();
        headUnitSpinner = dialogBinding.headUnitSpinner;
        saveButton = dialogBinding.saveButton;

        // Taps on the unit hints and the weight title open the matching spinner through
        // onFieldClick.
        dialogBinding.weightOuncesHint.setOnClickListener(v -> onFieldClick(v));

        dialogBinding.weightTitle.setOnClickListener(v -> onFieldClick(v));

        dialogBinding.heightUnitHint.setOnClickListener(v -> onFieldClick(v));

        dialogBinding.headUnitHint.setOnClickListener(v -> onFieldClick(v));

        dialogBinding.saveButton.setOnClickListener(v -> onSaveOrCancelClick(v));

        dialogBinding.cancelButton.setOnClickListener(v -> onSaveOrCancelClick(v));

        dialogBinding.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBinding.disclaimerText.setText(AppInfo.getDisclaimerText(context));

        // Save stays disabled until afterTextChanged sees at least one non-empty measurement
        // field.
        saveButton.setEnabled(false);

        Calendar defaultCal = Calendar.getInstance();
        // In birth mode the date row is hidden and its text is set to the child's birth date, so
        // saves use that date.
        if (birthMode) {
            dialogBinding.dialogTitle.setText(app.getString(R.string.birth_measurements_entry_title));
            dialogBinding.dateHeader.setHint(app.getString(R.string.birth_measurements_date_title));
            dialogBinding.dateInputLayout.setVisibility(View.GONE);

            ChildViewModel childViewModel = app.getMember().getPrimaryChild();
            try {
                Date birthDate = BCDateTimeFormatUtil.parseStorageDate(childViewModel.getBirthDate());
                defaultCal.setTimeInMillis(birthDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.toString());
            }

            if (dateInput != null) {
                dateInput.setText(BCDateTimeFormatUtil.getShortDateString(childViewModel.parseBirthDate(), app));
            }
        } else if (dateInput != null) {
            // Outside birth mode the field starts at getDefaultDateCalendar's date: today, the
            // birth date if it is in the future, or the two-year limit.
            defaultCal = getDefaultDateCalendar();
            dateInput.setText(BCDateTimeFormatUtil.getShortDateString(defaultCal.getTime(), app));
        }

        // The date field is not typed into; the touch listener opens the date picker instead.
        dialogBinding.dateInputLayout.setFocusable(false);
        View editText = dialogBinding.dateInputLayout.getEditText();
        if (editText != null) {
            editText.setOnTouchListener(this);
        }

        weightInput.addTextChangedListener(this);
        weightOzInput.addTextChangedListener(this);
        heightInput.addTextChangedListener(this);
        headInput.addTextChangedListener(this);

        // Each field is limited to the MetricInputFilter range of 0 to 999.999 and to 7
        // characters.
        setupInputFilters();
        setupSpinners();


        // entryMode must be set before PageTracker.trackPageView and before any save, because
        // getPageName and trackPageView read it.
        if (existingEntry == null) {
            entryMode = "Add entry";
        } else {
            this.existingEntry = existingEntry;
            String date = existingEntry.getStorageDate();

            entryMode = "Edit entry";

            dialogBinding.dialogTitle.setText(app.getString(R.string.growth_bottom_sheet_title_edit_entry));
            // Weight fills both fields from the entry's split strings, so updateEntry can compare
            // each one separately.
            if (!TextUtils.isEmpty(existingEntry.getWeight())) {
                weightInput.setText(existingEntry.getWeightValueStrings()[0]);
                weightOzInput.setText(existingEntry.getWeightValueStrings()[1]);
                weightPrefilled = true;
            }

            if (!TextUtils.isEmpty(existingEntry.getHeight())) {
                heightInput.setText(existingEntry.getHeightValue());
                heightPrefilled = true;
            }

            if (!TextUtils.isEmpty(existingEntry.getHeadCircumference())) {
                headInput.setText(existingEntry.getHeadCircumferenceValue());
                headPrefilled = true;
            }

            if (dateInput != null) {
                dateInput.setText(BCDateTimeFormatUtil.getTrackerDisplayDate(date, app));
            }
        }

        PageTracker.trackPageView(this);
    }

    /**
     * Runs on every dismissal, including save and cancel, but the external listener is notified
     * only in birth mode.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        isShowing = false;
        if (birthMode && dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * The DatePicker month is zero-based, which matches Calendar.set. The chosen day is written in
     * short display form, which formatDateString later parses.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, dayOfMonth);
        dateInput.setText(BCDateTimeFormatUtil.getShortDateString(cal.getTime(), app));
    }

    /**
     * Save does nothing unless the member is logged in, and the dialog then stays open. The
     * timestamp is taken once per save before either path builds records.
     */
    private void onSaveOrCancelClick(View view) {
        int id = view.getId();

        if (id == R.id.save) {
            if (app.isLoggedIn()) {
                entryTimestamp = BCDateTimeFormatUtil.getEpochTimeInMillis();

                if (isEditing) {
                    updateEntry();
                } else {
                    saveNewEntry();
                }
            }
        } else if (id == R.id.measurements_entry_cancel) {
            // Dismissing here still runs onDialogDismissed, which clears isShowing.
            dialog.dismiss();
        }
    }

    /**
     * A tap on the weight title opens the unit spinner only while disclaimerView is GONE. The
     * weight spinner listener sets that for every position except 0.
     */
    private void onFieldClick(View view) {
        int id = view.getId();

        if (id == R.id.weight_entry_unit_hint) {
            weightUnitSpinner.performClick();
        } else if (id == R.id.weight_entry_measurement_title) {
            if (disclaimerView.getVisibility() == View.GONE) {
                weightUnitSpinner.performClick();
            }
        } else if (id == R.id.height_entry_unit_hint) {
            heightUnitSpinner.performClick();
        } else if (id == R.id.head_entry_unit_hint) {
            headUnitSpinner.performClick();
        }
    }

    /**
     * A stored metric preference selects position 1. Otherwise position 0 is set explicitly except
     * in birth mode. In birth mode the head preference is stored as metric right away, before any
     * save.
     */
    private void setupHeadUnitSpinner() {
        MetricSpinnerAdapter adapter = new MetricSpinnerAdapter(app, R.layout.metric_spinner_item, app.getResources()
                .getStringArray(R.array.head_units));

        headUnitSpinner.setAdapter(adapter);

        if (preferences.isHeadMetric(app.getMember().getPrimaryChild().getId())) {
            headUnitSpinner.setSelection(1);
        } else if (!preferences.isHeadMetric(app.getMember().getPrimaryChild().getId())
                && !birthMode) {
            headUnitSpinner.setSelection(0);
        }

        if (birthMode) {
            preferences.setHeadMetric(app.getMember().getPrimaryChild().getId(), true);
        }

        headUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A unit change clears the field unless it was just prefilled, so a value typed in
                // one unit is never read in the other.
                if (!headPrefilled) {
                    headInput.setText("");
                }

                headPrefilled = false;

                adapter.setItemSelected(position);

                if (position == 0) {
                    headUnitHint.setText(R.string.growth_bottom_sheet_in_unit_hint);
                } else {
                    headUnitHint.setText(R.string.growth_bottom_sheet_cm_unit_hint);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Works like the head spinner, but it never writes the preference in birth mode. When the
     * field was prefilled, the adapter's highlighted item is updated only for position 1.
     */
    private void setupHeightUnitSpinner() {
        MetricSpinnerAdapter adapter = new MetricSpinnerAdapter(app, R.layout.metric_spinner_item, app.getResources()
                .getStringArray(R.array.height_units));
        heightUnitSpinner.setAdapter(adapter);

        if (preferences.isHeightMetric(app.getMember().getPrimaryChild().getId())) {
            heightUnitSpinner.setSelection(1);
        } else if (!preferences.isHeightMetric(app.getMember().getPrimaryChild().getId())
                && !birthMode) {
            heightUnitSpinner.setSelection(0);
        }

        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!heightPrefilled) {
                    adapter.setItemSelected(position);
                    heightInput.setText("");
                } else {
                    if (position == 1) {
                        adapter.setItemSelected(1);
                    }
                }

                heightPrefilled = false;

                if (position == 0) {
                    heightUnitHint.setText(R.string.growth_bottom_sheet_in_unit_hint);
                } else {
                    heightUnitHint.setText(R.string.growth_bottom_sheet_cm_unit_hint);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupSpinners() {
        setupWeightUnitSpinner();
        setupHeightUnitSpinner();
        setupHeadUnitSpinner();
    }

    /**
     * Only a stored metric preference changes the selection; otherwise the spinner keeps its
     * initial item.
     */
    private void setupWeightUnitSpinner() {
        MetricSpinnerAdapter adapter = new MetricSpinnerAdapter(app, R.layout.metric_spinner_item, app.getResources()
                .getStringArray(R.array.weight_units));

        weightUnitSpinner.setAdapter(adapter);

        if (preferences.isWeightMetric(app.getMember().getPrimaryChild().getId())) {
            weightUnitSpinner.setSelection(1);
        }

        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.setItemSelected(position);

                if (!weightPrefilled) {
                    weightInput.setText("");
                    weightOzInput.setText("");
                }
                weightPrefilled = false;

                // The first unit uses two whole-number fields, the other a single decimal field
                if (position == 0) {
                    disclaimerView.setVisibility(View.VISIBLE);
                    // Position 0 shows the second weight field with its hint and switches the
                    // first field to whole numbers. Other positions hide them and allow decimals,
                    // which matches how getWeightValue parses each case.
                    dateLayout.setVisibility(View.VISIBLE);

                    titleView.setText(R.string.growth_bottom_sheet_weight_title);
                    weightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    disclaimerView.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);

                    titleView.setText(R.string.growth_bottom_sheet_weight_metric_title);
                    weightInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each unit is stored as metric only when the selected spinner text equals the given string
     * resource. Weight is compared with the weight metric title, height and head with the cm unit
     * hint, and any other text stores false.
     */
    private void savePreferences(ChildViewModel primaryChild) {
        boolean isWeightMetric = weightUnitSpinner.getSelectedItem()
                .equals(app.getString(R.string.growth_bottom_sheet_weight_metric_title));

        preferences.setWeightMetric(primaryChild.getId(), isWeightMetric);

        boolean isHeightMetric = heightUnitSpinner.getSelectedItem()
                .equals(app.getString(R.string.growth_bottom_sheet_cm_unit_hint));

        preferences.setHeightMetric(primaryChild.getId(), isHeightMetric);

        boolean isHeadMetric = headUnitSpinner.getSelectedItem()
                .equals(app.getString(R.string.growth_bottom_sheet_cm_unit_hint));

        preferences.setHeadMetric(primaryChild.getId(), isHeadMetric);
    }

    private void setupInputFilters() {
        weightInput.setFilters(new InputFilter[]{new MetricInputFilter(0.000f, 999.999f), new InputFilter.LengthFilter(7)});
        weightOzInput.setFilters(new InputFilter[]{new MetricInputFilter(0.000f, 999.999f), new InputFilter.LengthFilter(7)});
        heightInput.setFilters(new InputFilter[]{new MetricInputFilter(0.000f, 999.999f), new InputFilter.LengthFilter(7)});
        headInput.setFilters(new InputFilter[]{new MetricInputFilter(0.000f, 999.999f), new InputFilter.LengthFilter(7)});
    }

    /**
     * The picker opens at the default date and only allows dates from the birth date to two years
     * later. With no usable birth date, that range runs from now to two years ahead.
     */
    private void showDatePicker(View dateInput) {
        Calendar defaultCal = getDefaultDateCalendar();
        PregBabyDatePickerDialog dialog = new PregBabyDatePickerDialog(hostActivity, (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth), defaultCal.get(Calendar.YEAR), defaultCal.get(Calendar.MONTH), defaultCal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(getChildBirthCalendar().getTimeInMillis());
        dialog.setMaxDate(getMaxSelectableDate());
        dialog.setCancelable(true);
        dialog.show();
        hideKeyboard(dateInput);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Watches all four measurement fields regardless of which one changed. Save is enabled as soon
     * as any one of them has text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean isWeightEmpty = TextUtils.isEmpty(weightInput.getText());
        boolean isOzEmpty = TextUtils.isEmpty(weightOzInput.getText());
        boolean isHeightEmpty = TextUtils.isEmpty(heightInput.getText().toString());
        boolean isHeadEmpty = TextUtils.isEmpty(headInput.getText().toString());

        boolean shouldDisable = (isWeightEmpty && isOzEmpty) && isHeightEmpty && isHeadEmpty;

        saveButton.setEnabled(!shouldDisable);
    }

    /**
     * Each call inflates a new layout and replaces the dialog and view fields. birthMode is
     * assigned before setupViews because setupViews and the spinner setup read it. isShowing turns
     * true only after the dialog is shown.
     */
    public void showDialog(BaseActivity activity, boolean birthMode, InfoRowModel existingEntry) {
        GrowthEntryDialogBinding binding = GrowthEntryDialogBinding.inflate(activity.getLayoutInflater());
        hostActivity = activity;

        if (existingEntry == null) {
            isEditing = false;
        } else {
            isEditing = true;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setView(binding.getRoot());
        dialog = alertDialogBuilder.create();
        this.birthMode = birthMode;

        setupViews(activity, binding, existingEntry);

        dialog.setOnDismissListener(di -> onDialogDismissed(di));

        dialog.show();

        hostActivity = activity;

        isShowing = true;
    }

    /**
     * Notified only from onDialogDismissed and only in birth mode.
     */
    private DismissListener dismissListener;

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Drops the activity reference. A later save or date picker uses null until showDialog sets it
     * again.
     */
    public void releaseHost() {
        hostActivity = null;
    }

    /**
     * Derives the page name from birthMode first, then from entryMode, which setupViews sets. It
     * therefore gives a meaningful result only after showDialog.
     */
    public String getPageName() {
        if (!birthMode) {
            if (entryMode.equals("Add entry")) {
                return "Growth tracker | Add new entry";
            } else {
                return "Growth tracker | Edit entry";
            }
        } else {
            return "Growth tracker | Birth measurements entry";
        }
    }

    /**
     * Returns true for every touch so the field never takes focus or shows the keyboard. The
     * picker opens only on ACTION_UP, once per tap.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == dateInput && event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker(view);
        }
        return true;
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Logs entryMode as the event under the growth tracker label; it is called once per completed
     * save.
     */
    private void trackPageView() {
        Analytics.trackEvent(entryMode, "Growth tracker");
    }
}
