/*
 * Fragment form for editing the active child's name, birth date, birth time, gender, weight,
 * length and photo. onViewCreated calls initViews, which binds the views and calls populate;
 * populate runs one setter per field, and each setter fills its view and attaches a click listener
 * that opens a picker dialog. Birth time, weight and length are written to the datastore as soon
 * as their dialog is confirmed. Name, birth date and gender are held in fields and applied to the
 * child on save, which hands the child to PregnancyTransitionActivity.updateChild. The measurement
 * preference switches between pounds, ounces and inches and metric units, but stored weight is
 * always kilograms and stored length always centimetres.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.pregtransition;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvetix.permissions.Permissions;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.widget.CircleImageView;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

/**
 * Child edit form for Pregnancy Transition flow.
 */

public class PregnancyTransitionForm extends BaseFragment {

    /**
     * Gender codes written to the child model. The FEMALE string contains MALE, so any substring
     * test has to check FEMALE first.
     */
    private static final String FEMALE = "FEMALE";
    private static final String MALE = "MALE";

    /**
     * Offsets for the earliest selectable birth date in showDateDialog: twelve months and one
     * second before the moment the dialog opens.
     */
    private static final int MINUS_TWELVE_MONTHS = -12;
    private static final int MINUS_ONE_SECOND = -1;

    /**
     * Internal selectors passed to updateGender. GENDER_UNKNOWN only restores the placeholder
     * label and writes nothing to the child.
     */
    private static final int GENDER_BOY = 0;
    private static final int GENDER_GIRL = 1;
    private static final int GENDER_UNKNOWN = 2;

    /**
     * Conversion factors used in both directions, so a round trip can drift slightly. The ounces
     * rounding in getOunces absorbs that drift.
     */
    private static final float KILOGRAMS_PER_POUND = 0.45359236f;
    private static final float POUNDS_PER_KILOGRAM = 2.20462f;
    private static final float CENTIMETERS_PER_INCH = 2.54f;

    /**
     * Birth date being edited. setBirthDate resets it to the current moment, the date dialog
     * changes only its year, month and day, and updateEditedChild copies it to the child.
     */
    private Calendar mBirthDate;

    private TextView mDate;
    private TextView mTime;
    private TextView mWeight;
    private TextView mLength;
    private TextView mGender;
    private EditText mName;

    private RelativeLayout mGenderContainer;
    private RelativeLayout mDateContainer;
    private RelativeLayout mTimeContainer;
    private RelativeLayout mWeightContainer;
    private RelativeLayout mLengthContainer;

    private CircleImageView mProfPic;
    private ProgressBar progress;
    private Button save;

    /**
     * Birth time shown and edited by the time dialog. It starts at the current clock time, so an
     * unset time opens the picker at now.
     */
    private Calendar birthTime;
    private ChildViewModel child;
    /**
     * Gender and name chosen in this form. Null means unchanged, and updateEditedChild skips null
     * values.
     */
    private String gender;
    private String name;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transition_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an active child the activity is finished. initViews still runs afterwards, and
        // populate repeats the check and returns early.
        if (application.hasActiveChild()) {
            child = application.getMember().getActiveChild();
        } else {
            getActivity().finish();
        }

        initViews(view);
    }

    private void initViews(View view){
        mBirthDate = Calendar.getInstance();
        mName = (EditText) view.findViewById(R.id.name);
        mDate = (TextView) view.findViewById(R.id.date);
        mTime = (TextView) view.findViewById(R.id.time);
        mWeight = (TextView) view.findViewById(R.id.weight);
        mLength = (TextView) view.findViewById(R.id.length);
        mGender = (TextView) view.findViewById(R.id.gender);

        mProfPic = (CircleImageView) view.findViewById(R.id.photo);

        mGenderContainer = (RelativeLayout) view.findViewById(R.id.gender_container);
        mDateContainer = (RelativeLayout) view.findViewById(R.id.date_container);
        mTimeContainer = (RelativeLayout) view.findViewById(R.id.time_container);
        mWeightContainer = (RelativeLayout) view.findViewById(R.id.weight_container);
        mLengthContainer = (RelativeLayout) view.findViewById(R.id.length_container);

        progress = (ProgressBar)view.findViewById(R.id.progress);

        Button cancel = (Button) view.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(v -> getActivity().onBackPressed());

        save = (Button)view.findViewById(R.id.button_save);
        save.setOnClickListener(v -> updateEditedChild());

        populate();
    }

    public void populate() {
        if(application.hasActiveChild()) {
            child = application.getMember().getActiveChild();
            ((PregnancyTransitionActivity) getActivity()).setChildId(child.getId());
        } else {
            // Leaves the screen before any setter runs, because every setter reads child.
            getActivity().onBackPressed();
            return;
        }

        setName();
        setBirthDate();
        setGender();
        setProfilePhoto(child.getImageUrl());
        setTime();
        setWeight();
        setLength();
    }

    /**
     * name is set to the trimmed text only when the raw text differs from the stored name.
     * Example: stored "Ava" and typed "Ava " gives "Ava"; typing back to exactly "Ava" resets it
     * to null. A cleared field gives "", which updateEditedChild ignores.
     */
    private void setName(){
        mName.setText(child.getName());
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().equals(child.getName())){
                   name = s.toString().trim();
                } else {
                   name = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NOOP
            }

            @Override
            public void afterTextChanged(Editable s) {
                // NOOP
            }
        });
    }

    private void setBirthDate(){
        Calendar calendar = Calendar.getInstance();
        mBirthDate.setTimeInMillis(calendar.getTimeInMillis());
        mDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), getContext()));

        mDateContainer.setOnClickListener(v -> showDateDialog());
    }

    private void setGender() {
        // With no stored gender, no label is set.
        if (child.getGender() != null) {
            // FEMALE is tested first because "FEMALE".contains("MALE") is true. Any other non-null
            // value, such as a blank string, falls to GENDER_UNKNOWN and shows the placeholder.
            updateGender(child.getGender().contains(FEMALE) ? GENDER_GIRL
                    : child.getGender().contains(MALE) ? GENDER_BOY : GENDER_UNKNOWN);
        }

        mGenderContainer.setOnClickListener(v -> {
            // Clears focus from the name field before the gender dialog opens.
            mName.clearFocus();
            showGenderDialog(getContext());
        });
    }

    /**
     * An empty or null URL leaves the current image in place. Tapping the photo starts a camera
     * and storage permission request, with the activity passed as the second argument of
     * Permissions.check.
     */
    public void setProfilePhoto(String photoUrl){
        if(!TextUtils.isEmpty(photoUrl)) {
            Picasso.with(getContext())
                    .load(photoUrl)
                    .into(mProfPic);
        }

        mProfPic.setOnClickListener(v -> {
            PregnancyTransitionActivity activity = (PregnancyTransitionActivity)getActivity();
            Permissions.check(getActivity(), activity).camera().write().showRationale(false).request();
        });

    }

    /**
     * Hides the spinner before loading, so the spinner shown by showPhotoLoading(true) ends when
     * the picked image URI arrives.
     */
    public void setProfilePhoto(Uri uri){
        showPhotoLoading(false);
        Picasso.with(getContext())
                .load(uri)
                .into(mProfPic);

    }

    public void showPhotoLoading(boolean shouldSHow){
        if(shouldSHow){
            progress.setVisibility(View.VISIBLE);
        }
        else{
            progress.setVisibility(View.GONE);
        }
    }

    private void setTime() {
        birthTime = Calendar.getInstance();

        mTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new android.app.TimePickerDialog(getContext(), R.style.Theme_PregBaby_TimePicker, new android.app.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The hour and minute are persisted immediately under the child's id,
                        // separately from updateChild. Cancelling the screen afterwards does not
                        // undo them.
                        datastore.persistChildBirthHour(child.getId(), hourOfDay);
                        datastore.persistChildBirthMinute(child.getId(), minute);

                        birthTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        birthTime.set(Calendar.MINUTE, minute);

                        mTime.setText(PregBabyDateTimeFormatUtil.getTimeString(birthTime.getTime()));
                        // Switches the label from its placeholder colour to black once a value
                        // exists; the weight, length and gender labels do the same.
                        mTime.setTextColor(getContext().getResources().getColor(R.color.black));
                    }
                },
                        birthTime.get(Calendar.HOUR_OF_DAY),
                        birthTime.get(Calendar.MINUTE),
                        false)
                        .show();
            }
        });

    }

    private void setWeight() {
        mWeightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightDialog(child.getId());
            }
        });

    }

    private void showWeightDialog(final long childId) {
        // One-element array so the anonymous callback can write the chosen value. It always equals
        // value, and that is what gets persisted.
        final float[] doubleVal = new float[1];
        View v = LayoutInflater.from(getContext()).inflate(R.layout.double_picker_dialog, null);
        final NumberPicker picker1 = (NumberPicker) v.findViewById(R.id.picker1);
        // Whole units go from 1 to 25 pounds with the imperial preference, or from 1 to 12
        // kilograms without it.
        picker1.setMaxValue(getMaxWeightValuePicker1());
        picker1.setMinValue(1);
        picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker1.setWrapSelectorWheel(false);

        final NumberPicker picker2 = (NumberPicker) v.findViewById(R.id.picker2);
        // The ounces picker runs from 0 to 15.
        picker2.setMaxValue(getMaxWeightValuePicker2());
        picker2.setMinValue(0);
        picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker2.setWrapSelectorWheel(false);

        final LinearLayout picker2Container = (LinearLayout) v.findViewById(R.id.picker2_container);

        TextView poundsUnit = (TextView) v.findViewById(R.id.pounds_unit);

        // Hide the ounces picker if the user does not use pounds and ounces
        if (!datastore.getMeasurementsPref()) {
            picker2Container.setVisibility(View.GONE);
            poundsUnit.setVisibility(View.GONE);
        }

        new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title(getWeightDialogTitle(getContext().getResources()))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .customView(v, false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        super.onPositive(materialDialog);

                        // The result is always kilograms. Example in imperial mode: 7 lb 8 oz
                        // gives 7 × 0.45359236 + 0.5 × 0.45359236 ≈ 3.4019 kg. In metric mode the
                        // whole-kilogram picker value is used as is, and picker2 is ignored.
                        float value;
                        if (datastore.getMeasurementsPref()) {
                            value = getKilograms(picker1.getValue(), picker2.getValue());
                        } else {
                            value = (float) picker1.getValue();
                        }

                        mWeight.setText(getDisplayWeight(value));
                        mWeight.setTextColor(getContext().getResources().getColor(R.color.black));
                        doubleVal[0] = value;

                        datastore.persistChildWeight(childId, doubleVal[0]);
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        super.onNegative(materialDialog);
                        materialDialog.dismiss();
                    }
                })
                .show();
    }

    private String getWeightDialogTitle(Resources r) {
        // The kilogram unit goes in the title only in metric mode. In imperial mode the picker
        // layout carries the pounds label instead.
        return r.getString(R.string.weight) + (datastore.getMeasurementsPref() ? "" : " - " +
                r.getString(R.string.weight_unit_kilograms));
    }

    private int getMaxWeightValuePicker1() {
        return datastore.getMeasurementsPref() ? 25 : 12;
    }

    private int getMaxWeightValuePicker2() {
        return 15;
    }

    /**
     * Takes kilograms and formats them for the current preference. Because values are floats, the
     * text reads like "7.0 lb 8.0 oz" or "3.0 kg", with the unit strings taken from resources.
     */
    private String getDisplayWeight(float kilograms) {
        String returnString;
        if (datastore.getMeasurementsPref()) {
            float roundedPounds = getPounds(kilograms);
            float roundedOunces = getOunces(kilograms);

            // Rounding can give 16 ounces. Example: a fraction of 0.99 lb gives round(15.84) = 16,
            // which becomes one more pound and 0 ounces.
            if (roundedOunces >= 16) {
                roundedPounds += 1;
                roundedOunces -= 16;
            }

            returnString = roundedPounds + " " + getContext().getResources().getString(R.string.weight_unit_pounds) + " " +
                    roundedOunces + " " + getContext().getResources().getString(R.string.weight_unit_ounces);
        } else {
            returnString = kilograms + " " +
                    getContext().getResources().getString(R.string.weight_unit_kilograms);
        }

        return returnString;
    }

    /**
     * Truncates toward zero, giving whole pounds. Example: 3.4019 kg × 2.20462 ≈ 7.49999, which
     * becomes 7.
     */
    private float getPounds(float kilograms) {
        float pounds = kilograms * POUNDS_PER_KILOGRAM;
        return (int) pounds;
    }

    /**
     * Rounds the remaining fraction of a pound to whole ounces. Example: 7.49999 − 7 = 0.49999,
     * and 0.49999 × 16 rounds to 8, which recovers the 8 oz picked in the dialog.
     */
    private float getOunces(float kilograms) {
        float pounds = kilograms * POUNDS_PER_KILOGRAM;
        float ounces = (int) pounds;
        ounces = Math.round((pounds - ounces) * 16f);

        return ounces;
    }

    /**
     * Converts pounds and ounces to kilograms. Ounces become a fraction of a pound before
     * conversion: 8 oz is 0.5 lb, which is about 0.2268 kg.
     */
    private float getKilograms(int pounds, int ounces) {
        float kilograms = pounds * KILOGRAMS_PER_POUND;
        float roundedPounds = ounces / 16f;
        kilograms += roundedPounds * KILOGRAMS_PER_POUND;
        return kilograms;
    }

    private void setLength() {
        mLengthContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.picker_dialog, null);
                final NumberPicker picker = (NumberPicker) v.findViewById(R.id.picker);
                // The range is 1 to 30 inches with the imperial preference, or 1 to 80 centimetres
                // without it.
                picker.setMaxValue(getLengthPickerMax());
                picker.setMinValue(1);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setWrapSelectorWheel(false);
                new MaterialDialog.Builder(getContext())
                        .theme(Theme.LIGHT)
                        .title(getLengthDialogTitle(getContext().getResources()))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .customView(v, false)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {
                                super.onPositive(materialDialog);
                                mLength.setText(getLengthText(picker.getValue(), getContext().getResources()));
                                mLength.setTextColor(getContext().getResources().getColor(R.color.black));

                                // Stored length is always centimetres. Inches are multiplied by
                                // 2.54 and truncated, so 20 in is 50.8, which is stored as 50.
                                // Centimetre values pass through unchanged.
                                int value = datastore.getMeasurementsPref() ? (int) (CENTIMETERS_PER_INCH * picker.getValue()) : picker.getValue();

                                datastore.persistChildLength(child.getId(), value);

                            }

                            @Override
                            public void onNegative(MaterialDialog materialDialog) {
                                super.onNegative(materialDialog);
                                materialDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    private String getLengthText(int value, Resources r) {
        return value + " " +
                (datastore.getMeasurementsPref() ? r.getString(R.string.length_unit_inches) : r.getString(R.string.length_unit_centimeters));
    }

    private int getLengthPickerMax() {
        return datastore.getMeasurementsPref() ? 30 : 80;
    }

    private String getLengthDialogTitle(Resources r) {
        return r.getString(R.string.length) + " - " + (datastore.getMeasurementsPref() ?
                r.getString(R.string.length_unit_inches) : r.getString(R.string.length_unit_centimeters));
    }

    /**
     * True when the given time lies after the current clock time.
     */
    private boolean isPregnancy(long millis) {
        return millis > System.currentTimeMillis();
    }

    private void updateGender(int gender) {
        Resources r = getResources();
        switch (gender) {
            case GENDER_BOY:
                mGender.setText(r.getString(R.string.boy));
                mGender.setTextColor(r.getColor(R.color.black));
                // Writes the gender to the child at once. Picking a gender changes the model even
                // before save, alongside the separate gender field.
                child.setGender(MALE);
                break;
            case GENDER_GIRL:
                mGender.setText(r.getString(R.string.girl));
                mGender.setTextColor(r.getColor(R.color.black));
                child.setGender(FEMALE);
                break;
            case GENDER_UNKNOWN:
                mGender.setText(r.getString(R.string.form_gender));
                mGender.setTextColor(r.getColor(R.color.text_secondary));
                break;
        }
    }

    /**
     * Shows a dialog for selecting the baby's gender.
     *
     * @param c context
     */
    private void showGenderDialog(Context c) {
        // The positive button means boy and the negative button means girl, stacked from the start
        // edge. Cancelling the dialog leaves both the label and the gender field as they were.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(c)
                .theme(Theme.LIGHT)
                .title(R.string.gender)
                .positiveText(R.string.boy)
                .negativeText(R.string.girl)
                .cancelable(true)
                .forceStacking(true)
                .btnStackedGravity(GravityEnum.START)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        updateGender(GENDER_BOY);
                        gender = MALE;
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        updateGender(GENDER_GIRL);
                        gender = FEMALE;
                    }
                });

        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    private void showDateDialog() {

        // Hides the keyboard, which may still be open from the name field, before the date dialog
        // opens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(mDate.getWindowToken(), 0);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.Theme_PregBaby_DatePicker, (datePicker, year, monthOfYear, dayOfMonth) -> {
            mBirthDate.set(year, monthOfYear, dayOfMonth);
            mDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), getContext()));
            // Applies the picked date to the child right away. updateEditedChild writes the same
            // value again on save.
            child.setBirthDate(mBirthDate.getTime());
        }, mBirthDate.get(Calendar.YEAR), mBirthDate.get(Calendar.MONTH), mBirthDate.get(Calendar.DAY_OF_MONTH));

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, MINUS_TWELVE_MONTHS);
        cal.add(Calendar.SECOND, MINUS_ONE_SECOND);
        // The earliest selectable date is one year and one second before now, and the latest is
        // now, so only births within the past year can be entered.
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        cal = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.setCancelable(true);
        datePickerDialog.show();
    }

    private void updateEditedChild(){
        // Disabled to block repeated saves while the update runs. setButtonToActive is the only
        // code in this class that enables it again.
        save.setEnabled(false);
        if(!TextUtils.isEmpty(name)){
            child.setName(name);
        }
       child.setBirthDate(mBirthDate.getTime());
       // This writes the gender from the dialog, and keeps the stored gender if the dialog was
       // never answered.
       if (gender != null) {
           child.setGender(gender);
       }

        ((PregnancyTransitionActivity)getActivity()).updateChild(child);
    }

    /**
     * Re-enables the save button that updateEditedChild disables. Nothing in this class calls it.
     */
    public void setButtonToActive(){
        save.setEnabled(true);
    }
}
