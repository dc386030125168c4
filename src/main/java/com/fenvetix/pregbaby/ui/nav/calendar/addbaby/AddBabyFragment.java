/*
 * Shows a form for a child's name, birth date (held in dueDateCalendar), gender, photo and
 * optional first growth measurements, and hands the result to AddBabyActivity. onCreateView only
 * binds views and click listeners. onViewCreated then sets up the toolbar and calls initChildData,
 * which chooses the flow from the activity intent, builds the child and fills the fields. The
 * child, dueDateCalendar, childName and childGender fields carry the edits until Save. On Save,
 * saveChild copies them into the child. If it is the member's active child, it also converts the
 * measurements to kilograms or centimetres and queues them with GrowthTrackerDatabaseWorker before
 * the activity saves the child.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.databinding.FragmentAddBabyBinding;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.DialogUtil;
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog;
import com.fenvetix.pregbaby.util.PregBabyPicassoCache;
import com.fenvetix.pregbaby.util.StringUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

public class AddBabyFragment extends BaseFragment {

    private Button saveButton;
    private ChildViewModel child;
    private ProgressBar avatarProgressBar;
    private Toolbar toolbar;
    private Calendar dueDateCalendar;
    private String childGender;
    private String childName;
    private boolean isCoRegistration;
    private ViewGroup photoContainer;
    private TextView dueDateTextView;
    private TextView genderTextView;
    private EditText nameEditText;
    private EditText weightEditText;
    private EditText subWeightEditText;
    private EditText heightEditText;
    private EditText headCircumferenceEditText;
    private TextInputLayout weightInputLayout;
    private TextInputLayout subWeightInputLayout;
    private ImageView photoImageView;
    private Spinner weightSpinner;
    private Spinner heightSpinner;
    private Spinner headCircumferenceSpinner;
    private TextView weightMetricTextView;
    private TextView subWeightMetricTextView;
    private TextView heightMetricTextView;
    private TextView headCircumferenceMetricTextView;
    private MetricSpinnerAdapter weightAdapter;
    private MetricSpinnerAdapter heightAdapter;
    private MetricSpinnerAdapter headCircumferenceAdapter;
    private CheckBox featureChildCheckBox;
    private View saveProgressView;

    /**
     * Any parse failure, not just a bad number format, yields 0, so text like "abc" counts the
     * same as an empty field in buildWeightRecord.
     */
    private float parseFloatSafely(String textInt) {
        try {
            return Float.parseFloat(textInt);
        } catch (Throwable e) {
            return 0f;
        }
    }

    /**
     * Both parts are converted at 0.45359236 kg per pound, with ounces first divided by 16; for
     * example 7 lb 8 oz gives 3.1751 + 0.2268 = 3.4019 kg.
     */
    private float toKilograms(float pounds, float ounces) {
        return (pounds * 0.45359236f) + ((ounces / 16) * 0.45359236f);
    }

    /**
     * Returns null when neither weight field holds a positive value, so nothing is recorded for
     * blank or zero weight. At spinner position 0, pounds and ounces are combined into kilograms.
     * At position 1 the pounds field is hidden and the sub-weight field holds the kilogram value
     * directly, so it is taken as is. Either way the chosen unit is saved as the child's weight
     * preference.
     */
    @Nullable
    private ToolTrackerRecord buildWeightRecord() {

        float weightPounds = TextUtils.isEmpty(weightEditText.getText().toString()) ? 0f : parseFloatSafely(weightEditText.getText().toString());
        float weightOunces = TextUtils.isEmpty(subWeightEditText.getText().toString()) ? 0f : parseFloatSafely(subWeightEditText.getText().toString());

        if (weightPounds > 0f || weightOunces > 0f) {

            float weight;
            if (weightSpinner.getSelectedItemPosition() == 0) {
                weight = toKilograms(weightPounds, weightOunces);
            } else
                weight = weightOunces;

            // The preference is true only when the selected item's text equals the metric_kg
            // string, so the weight_metric_list entry must match it exactly.
            boolean isKGs = weightSpinner.getSelectedItem().equals(getString(R.string.metric_kg));
            datastore.setWeightMetric(child.getId(), isKGs);

            return buildRecord("weight", weight);
        }
        return null;
    }

    /**
     * Returns null for an empty field; otherwise inches at position 0 become centimetres (20 in
     * gives 50.8 cm), and the chosen unit is stored as the child's height preference.
     */
    private ToolTrackerRecord buildHeightRecord() {
        ToolTrackerRecord toolTrackerRecord = null;
        if (!TextUtils.isEmpty(heightEditText.getText())) {
            float height;
            if (heightSpinner.getSelectedItemPosition() == 0) {
                height = Float.parseFloat(heightEditText.getText().toString()) * 2.54f; // 1 inch = 2.54 centimeters.
            } else {
                height = Float.parseFloat(heightEditText.getText().toString());
            }
            boolean isCMs = heightSpinner.getSelectedItem().equals(getString(R.string.metric_cm));
            datastore.setHeightMetric(child.getId(), isCMs);

            toolTrackerRecord = buildRecord("height", height);
        }
        return toolTrackerRecord;
    }

    /**
     * Same as buildHeightRecord but for head circumference: inches at position 0 are multiplied by
     * 2.54, and the unit preference is stored with setHeadMetric.
     */
    private ToolTrackerRecord buildHeadCircumferenceRecord() {

        ToolTrackerRecord toolTrackerRecord = null;
        if (!TextUtils.isEmpty(headCircumferenceEditText.getText())) {
            float headCircumference;
            if (headCircumferenceSpinner.getSelectedItemPosition() == 0) {
                headCircumference = Float.parseFloat(headCircumferenceEditText.getText().toString()) * 2.54f; // 1 inch = 2.54 centimeters.
            } else {
                headCircumference = Float.parseFloat(headCircumferenceEditText.getText().toString());
            }
            boolean isCMs = headCircumferenceSpinner.getSelectedItem().equals(getString(R.string.metric_cm));
            datastore.setHeadMetric(child.getId(), isCMs);

            toolTrackerRecord = buildRecord("head", headCircumference);
        }
        return toolTrackerRecord;
    }

    /**
     * Makes the toolbar the activity's action bar with an up arrow; onOptionsItemSelected turns
     * that arrow into a back press. requireNonNull throws if no action bar is available after
     * setSupportActionBar.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        toolbar.setTitle(getString(R.string.title_my_profile));
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only two intent flags lead to a form. With "addBabyFlow" a new child gets id -1, copies just
     * name, birth date and gender from an optional "updatedChild" extra, and the photo area is
     * hidden. With "myBabyArrivedFlow" the passed child is used as is, its gender index comes from
     * "addChildGender", and the activity learns its id. Otherwise the activity is finished and the
     * method returns before any field is set up.
     */
    void initChildData() {
        Intent intent = requireActivity().getIntent();

        if (intent != null && intent.getBooleanExtra("addBabyFlow", false)) {
            child = new ChildViewModel();
            child.setId(-1L);

            ChildViewModel tmp = intent.getExtras().getParcelable("updatedChild");
            if (tmp != null) {
                child.setName(tmp.getName());
                child.setBirthDate(tmp.getBirthDate());
                child.setGender(tmp.getGender());
            }
            photoContainer.setVisibility(View.GONE);
        } else if (intent != null && intent.getBooleanExtra("myBabyArrivedFlow", false)) {
            child = intent.getExtras().getParcelable("updatedChild");
            setGender(intent.getExtras().getInt("addChildGender"));
            ((AddBabyActivity) requireActivity()).setBabyId(child.getId());
        } else {
            requireActivity().finish();
            return;
        }

        // Passed unchanged to AddBabyActivity.saveChild when the user saves.
        isCoRegistration = (intent != null && intent.getBooleanExtra("coReg", false));

        // Created here because setupDueDate, the date picker and saveChild all read it;
        // setupDueDate then resets it to the current time.
        dueDateCalendar = Calendar.getInstance();
        // Each measurement field accepts only text that parses to a value from 0 to 999.999 and is
        // at most 7 characters long. One filter array is shared by all four fields, which works
        // because MetricInputFilter keeps no per-field state.
        InputFilter[] filter = {new MetricInputFilter(0f, 999.999f), new InputFilter.LengthFilter(7)};
        weightEditText.setFilters(filter);
        subWeightEditText.setFilters(filter);
        heightEditText.setFilters(filter);
        headCircumferenceEditText.setFilters(filter);

        // Spinners are set up before the fields; their selection listeners clear the measurement
        // text whenever a unit is picked.
        setupSpinners();
        setupFields();
    }

    /**
     * Opens the picker when the finger lifts on the field while it lacks focus, the tap that would
     * otherwise only focus it. Returning false lets the field still handle the touch, and later
     * taps on the focused field arrive through onDueDateClick.
     */
    private boolean onDueDateTouch(View view, MotionEvent event) {
        if (!view.hasFocus() && event.getAction() == MotionEvent.ACTION_UP) {
            showDueDatePicker();
        }
        return false;
    }

    private void onDueDateClick(View view) {
        showDueDatePicker();
    }

    /**
     * which is the row of baby_gender_options, passed to setGender, where 0 is boy, 1 is girl and
     * 2 is not set.
     */
    private void onGenderTouchOptionSelected(DialogInterface dialog, int which) {
        setGender(which);
        dialog.dismiss();
    }

    /**
     * Same touch and focus pattern as onDueDateTouch. The name field loses focus first, so the
     * options dialog opens without a name edit in progress.
     */
    private boolean onGenderTouch(View view, MotionEvent event) {
        if (!view.hasFocus() && event.getAction() == MotionEvent.ACTION_UP) {
            nameEditText.clearFocus();

            DialogUtil.getOptionsDialog(requireContext(), R.string.gender,
                    getResources().getStringArray(R.array.baby_gender_options),
                    (dialog, which) -> onGenderTouchOptionSelected(dialog, which)
            ).show();
        }
        return false;
    }

    private void onGenderClickOptionSelected(DialogInterface dialog, int which) {
        setGender(which);
        dialog.dismiss();
    }

    private void onGenderClick(View view) {
        nameEditText.clearFocus();

        DialogUtil.getOptionsDialog(requireContext(), R.string.gender,
                getResources().getStringArray(R.array.baby_gender_options),
                (dialog, which) -> onGenderClickOptionSelected(dialog, which)
        ).show();
    }

    /**
     * Only asks AddBabyActivity for storage write permission with request code 0; picking and
     * loading the photo continue from there, and the result comes back through setProfilePhoto.
     */
    private void onPhotoClick(View view) {
        ((AddBabyActivity) requireActivity()).requestPermissionsCompat(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    /**
     * monthOfYear is zero-based, as Calendar.set expects. The calendar, the shown date and the
     * child's birth date are all updated at once, and the calendar's time of day is kept.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dueDateCalendar.set(year, monthOfYear, dayOfMonth);
        dueDateTextView.setText(BCDateTimeFormatUtil.getShortDateString(dueDateCalendar.getTime(), requireContext()));
        child.setBirthDate(dueDateCalendar.getTime());
    }

    private void onCancelClick(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Lets a tap anywhere on a unit container open the matching spinner's dropdown.
     */
    private void onMetricContainerClick(View view) {
        final int id = view.getId();
        if (id == R.id.weight_metric_container) {
            weightSpinner.performClick();
        } else if (id == R.id.height_metric_container) {
            heightSpinner.performClick();
        } else if (id == R.id.head_circumference_metric_container) {
            headCircumferenceSpinner.performClick();
        }
    }

    /**
     * saveChild disables the save button and setProgressLoading also shows the progress view. The
     * button comes back only through setButtonToActive or setProgressLoading(false).
     */
    private void onSaveClick(View view) {
        saveChild();
        setProgressLoading(true);
    }

    /**
     * Needs child to be set, so it runs only after initChildData has chosen a flow.
     */
    private void setupFields() {
        setupName();
        setupDueDate();
        setupGender();
        loadPhoto(child.getImageUrl());
    }

    /**
     * Position 0 is pounds plus ounces and position 1 is kilograms, selected by default unless the
     * resource flag makes imperial the default.
     */
    private void setupWeightSpinner() {
        weightAdapter = new MetricSpinnerAdapter(requireContext(), R.layout.metric_spinner_item, getResources().getStringArray(R.array.weight_metric_list));
        weightSpinner.setAdapter(weightAdapter);

        //Default to the metric unit unless imperial is configured as the default measurement system.
        if (!getResources().getBoolean(R.bool.is_imperial_as_default_measurement_system))
            weightSpinner.setSelection(1);

        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // Moves the adapter's tick to the new row and clears both weight fields, so a
                // number typed in one unit is never read in the other. Position 0 shows the pounds
                // field with an ounce label beside it; position 1 hides the pounds field and turns
                // the sub-weight field into the kilogram entry.
                weightAdapter.setItemSelected(position);
                weightEditText.setText("");
                subWeightEditText.setText("");
                if (position == 0) {
                    weightInputLayout.setVisibility(View.VISIBLE);
                    subWeightMetricTextView.setVisibility(View.VISIBLE);
                    subWeightInputLayout.setHint(null);
                    weightMetricTextView.setText(R.string.metric_oz);
                    weightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    weightInputLayout.setVisibility(View.GONE);
                    subWeightMetricTextView.setVisibility(View.GONE);
                    subWeightInputLayout.setHint(R.string.form_weight); //kilograms
                    weightMetricTextView.setText(R.string.metric_kg);
                    weightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Position 0 is inches and position 1 is centimetres, with the same default rule as weight.
     * Picking a unit clears the typed height and updates the label.
     */
    private void setupHeightSpinner() {
        heightAdapter = new MetricSpinnerAdapter(requireContext(), R.layout.metric_spinner_item, getResources().getStringArray(R.array.height_metric_list));
        heightSpinner.setAdapter(heightAdapter);

        //Default to the metric unit unless imperial is configured as the default measurement system.
        if (!getResources().getBoolean(R.bool.is_imperial_as_default_measurement_system))
            heightSpinner.setSelection(1);

        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                heightAdapter.setItemSelected(position);
                heightEditText.setText("");
                if (position == 0) {
                    heightMetricTextView.setText(R.string.metric_in);
                } else {
                    heightMetricTextView.setText(R.string.metric_cm);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Defaults to centimetres (position 1) whatever the measurement-system flag says; picking a
     * unit clears the field and relabels it.
     */
    private void setupHeadCircumferenceSpinner() {
        headCircumferenceAdapter = new MetricSpinnerAdapter(requireContext(), R.layout.metric_spinner_item, getResources().getStringArray(R.array.head_circumference_metric_list));
        headCircumferenceSpinner.setAdapter(headCircumferenceAdapter);

        headCircumferenceSpinner.setSelection(1);

        headCircumferenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                headCircumferenceAdapter.setItemSelected(position);
                headCircumferenceEditText.setText("");
                if (position == 0) {
                    headCircumferenceMetricTextView.setText(R.string.metric_in);
                } else {
                    headCircumferenceMetricTextView.setText(R.string.metric_cm);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupSpinners() {

        setupWeightSpinner();
        setupHeightSpinner();
        setupHeadCircumferenceSpinner();
    }

    /**
     * The date always starts at the current date and time rather than any birth date the child
     * already has.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDueDate() {
        Calendar today = Calendar.getInstance();
        dueDateCalendar.setTimeInMillis(today.getTimeInMillis());
        dueDateTextView.setText(BCDateTimeFormatUtil.getShortDateString(dueDateCalendar.getTime(), requireContext()));
        dueDateTextView.setOnTouchListener((view, event) -> onDueDateTouch(view, event));
        dueDateTextView.setOnClickListener((view) -> onDueDateClick(view));
    }

    /**
     * "FEMALE" is tested first because it also contains "MALE"; a value holding neither maps to 2,
     * which shows the placeholder and leaves childGender null. A null gender skips setGender
     * entirely.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupGender() {
        if (child.getGender() != null) {
            final String gender = child.getGender();
            int index = gender.contains("FEMALE") ? 1 : gender.contains("MALE") ? 0 : 2;
            setGender(index);
        }
        genderTextView.setOnTouchListener((view, event) -> onGenderTouch(view, event));
        genderTextView.setOnClickListener((view) -> onGenderClick(view));
    }

    /**
     * childName changes only when the text differs from the stored name, so it stays null if the
     * user never edits. Clearing the field makes it "", and saveChild then keeps the old name.
     */
    private void setupName() {
        nameEditText.setText(child.getName());
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(child.getName())) {
                    childName = s.toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A null or empty URL skips loading, but the click listener that starts photo selection is
     * attached either way.
     */
    private void loadPhoto(String url) {
        if (!TextUtils.isEmpty(url)) {
            PregBabyPicassoCache.get(requireActivity()).load(url).into(photoImageView);
        }
        photoImageView.setOnClickListener((v) -> onPhotoClick(v));
    }

    /**
     * Hides the keyboard, then opens on the current calendar value. Dates from one second before
     * 18 years ago up to now are allowed.
     */
    private void showDueDatePicker() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(dueDateTextView.getWindowToken(), 0);
        }

        PregBabyDatePickerDialog dlg = new PregBabyDatePickerDialog(
                requireActivity(),
                R.style.Theme_PregBaby_DatePicker,
                (view, year, monthOfYear, dayOfMonth) -> onDateSet(view, year, monthOfYear, dayOfMonth),
                dueDateCalendar.get(Calendar.YEAR),
                dueDateCalendar.get(Calendar.MONTH),
                dueDateCalendar.get(Calendar.DATE));
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -18);
        minDate.add(Calendar.SECOND, -1);
        dlg.getDatePicker().setMinDate(minDate.getTimeInMillis());
        dlg.setMaxDate(Calendar.getInstance());
        dlg.setCancelable(true);
        dlg.show();
    }

    /**
     * The button is disabled before anything else so a second tap cannot start another save.
     * childGender is null unless setGender got 0 or 1, and in that case the child's gender is set
     * to null.
     */
    private void saveChild() {
        saveButton.setEnabled(false);

        if (!TextUtils.isEmpty(childName))
            child.setName(childName);
        child.setBirthDate(dueDateCalendar.getTime());
        child.setGender(childGender);

        // buildRecord tags each record with the datastore's active child id, and tracker rows are
        // written only when the child being edited is the member's active child.
        if (application.getMember().getActiveChild().getId() == child.getId()) {
            saveDataInTrackerTable();
        }

        ((AddBabyActivity) requireActivity()).saveChild(child, featureChildCheckBox.isChecked(), isCoRegistration);
    }

    /**
     * Only 0 and 1 set childGender and the child's gender, shown in black. 2 shows the placeholder
     * text in the secondary colour and leaves both untouched; any other value changes nothing.
     */
    private void setGender(int which) {
        final Resources resources = getResources();
        String genderString;
        switch (which) {
            case 0: // Boy
                genderString = resources.getString(R.string.gender_boy);
                genderTextView.setText(genderString);
                childGender = "MALE";
                genderTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                child.setGender("MALE");
                break;
            case 1: // Girl
                genderString = resources.getString(R.string.gender_girl);
                genderTextView.setText(genderString);
                childGender = "FEMALE";
                genderTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                child.setGender("FEMALE");
                break;
            case 2: // Not set
                genderTextView.setText(resources.getString(R.string.form_gender));
                genderTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary));
                break;
        }
    }

    /**
     * Binds the views and click handlers only; child data is loaded later in onViewCreated, once
     * the view exists.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentAddBabyBinding binding = FragmentAddBabyBinding.inflate(inflater, container, false);

        nameEditText = binding.name.getEditText();
        dueDateTextView = binding.dueDate.getEditText();
        genderTextView = binding.gender.getEditText();
        weightInputLayout = binding.weight;
        weightEditText = weightInputLayout.getEditText();
        subWeightInputLayout = binding.subWeight;
        subWeightEditText = subWeightInputLayout.getEditText();
        heightEditText = binding.height.getEditText();
        headCircumferenceEditText = binding.headCircumference.getEditText();
        photoImageView = binding.photo;
        saveButton = binding.buttonSave;
        saveProgressView = binding.saveProgress;
        avatarProgressBar = binding.avatarProgress;
        weightSpinner = binding.weightSpinner;
        heightSpinner = binding.heightSpinner;
        headCircumferenceSpinner = binding.headSpinner;
        weightMetricTextView = binding.weightMetric;
        subWeightMetricTextView = binding.subWeightMetric;
        heightMetricTextView = binding.heightMetric;
        headCircumferenceMetricTextView = binding.headCircumferenceMetric;
        toolbar = binding.getRoot().findViewById(R.id.toolbar);
        photoContainer = binding.photoContainer;
        featureChildCheckBox = binding.featureChild;

        saveButton.setOnClickListener((v) -> onSaveClick(v));
        binding.buttonCancel.setOnClickListener((v) -> onCancelClick(v));

        binding.weightMetricContainer.setOnClickListener((v) -> onMetricContainerClick(v));
        binding.heightMetricContainer.setOnClickListener((v) -> onMetricContainerClick(v));
        binding.headCircumferenceMetricContainer.setOnClickListener((v) -> onMetricContainerClick(v));

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            requireActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar must be set up first, since initChildData may finish the activity and return
     * early.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();
        initChildData();
    }

    /**
     * The record is dated at the chosen birth date: the shown date text is reformatted for storage
     * by GrowthEntryManager. A fresh random UUID is used for each record, the created and updated
     * times share one timestamp, and the float value is widened to double.
     */
    private ToolTrackerRecord buildRecord(String attr, double value) {
        final String storageDate = GrowthEntryManager.formatDateString(dueDateTextView.getText().toString(), application.getApplicationContext());
        final long now = BCDateTimeFormatUtil.getEpochTimeInMillis();
        return new ToolTrackerRecord(UUID.randomUUID().toString(),
                application.getMember().getGlobalId(),
                application.getDatastore().getActiveChildId(),
                attr,
                value,
                storageDate,
                now,
                now,
                "recognized",
                false,
                false);
    }

    /**
     * buildWeightRecord checks its own fields, while height and head are checked here so their
     * builders never add null. The worker is queued only when at least one record exists; if all
     * three are blank, nothing is queued.
     */
    public void saveDataInTrackerTable() {
        ArrayList<ToolTrackerRecord> records = new ArrayList<>();
        ToolTrackerRecord weightRecord = buildWeightRecord();
        if (weightRecord != null) {
            records.add(weightRecord);
        }
        if (StringUtils.isNotNullOrEmpty(heightEditText.getText().toString())) {
            records.add(buildHeightRecord());
        }
        if (StringUtils.isNotNullOrEmpty(headCircumferenceEditText.getText().toString())) {
            records.add(buildHeadCircumferenceRecord());
        }

        if (!records.isEmpty())
            GrowthTrackerDatabaseWorker.enqueueRecordAction(records, requireContext(), GrowthTrackerDatabaseWorker.RecordAction.ADD_RECORD);
    }

    public void setButtonToActive() {
        saveButton.setEnabled(true);
    }

    /**
     * Hides the avatar progress bar before loading the new image into the photo view.
     */
    public void setProfilePhoto(Uri uri) {
        showPhotoLoading(false);
        PregBabyPicassoCache.get(requireActivity()).load(uri).into(photoImageView);
    }

    /**
     * Also called with true right after saveChild, which leaves the button disabled and shows the
     * save progress view until it is called with false.
     */
    void setProgressLoading(boolean loading) {
        saveButton.setEnabled(!loading);
        saveProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showPhotoLoading(boolean show) {
        if (show) {
            avatarProgressBar.setVisibility(View.VISIBLE);
        } else {
            avatarProgressBar.setVisibility(View.GONE);
        }
    }

}
