/*
 * Binds one child's profile into a RecyclerView row and makes each field editable through dialogs.
 * populate takes the child and a weak reference to the hosting ProfileActivity, then runs one
 * setter per field; each setter fills its view and installs a click, focus or text listener that
 * captures the same child. Name, gender and birth-date edits are written into mEditedChild and
 * handed to the activity through updateEditedChild, while birth time, weight and length go
 * straight to the injected Datastore, keyed by child id. When getMeasurementsPref() is true,
 * weight and length are shown and entered in pounds, ounces and inches, but they are stored as
 * kilograms and whole centimeters.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Resources;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.ProfileActivity;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One instance is reused for different children as the list recycles rows, so per-bind state such
 * as mBirthDateMillis, mBirthDate, mBirthTime and mNameWatcher carries over from the previous
 * child until a setter overwrites it.
 */
public class ProfileBabyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Inflates without attaching to root, since RecyclerView adds item views itself; root only
     * supplies the context and layout params.
     */
    public static ProfileBabyViewHolder build(ViewGroup root) {
        return new ProfileBabyViewHolder(LayoutInflater.from(root.getContext())
                .inflate(R.layout.profile_view_holder_baby, root, false));
    }

    /**
     * Filled by the Dagger injection in the constructor; holds each child's birth time, weight and
     * length, plus the unit preference that most formatting helpers read.
     */
    @Inject
    Datastore mDatastore;

    /**
     * Birth date in epoch millis from the last successful parse, or 0 after a failed one;
     * setBanner reads it to pick the banner.
     */
    private long mBirthDateMillis;
    /**
     * The containers receive the click listeners; the TextViews inside them only display values.
     */
    private LinearLayout mGenderContainer;
    private RelativeLayout mProfilePhotoContainer;
    private LinearLayout mDateContainer;
    private LinearLayout mTimeContainer;
    private LinearLayout mWeightContainer;
    private LinearLayout mLengthContainer;
    private ProgressBar mProgressBar;

    private ImageView mBanner;
    private EditText mName;
    private TextView mDate;
    private TextView mGender;
    private TextView mWeight;
    private TextView mLength;
    private TextView mTime;
    private CircleImageView mProfPic;
    private LinearLayout mAddPhoto;

    /**
     * mBirthDate seeds the date picker and keeps its time of day when a new date is picked;
     * mBirthTime carries only hour and minute for display and for seeding the time picker, and
     * starts as the moment the holder was built.
     */
    private Calendar mBirthDate;
    private Calendar mBirthTime;
    private SimpleDateFormat mDisplayTimeFormat;

    /**
     * A 12-hour clock with a marker, e.g. 14:05 shows as 2:05 PM in an English locale.
     */
    private static final String DISPLAY_TIME_FORMAT = "h:mm a";

    /**
     * Stored gender strings; parsing tests FEMALE before MALE because "FEMALE" contains "MALE".
     */
    private static final String UNKNOWN = "UNKNOWN";
    private static final String MALE = "MALE";
    private static final String FEMALE = "FEMALE";
    /**
     * Internal codes switched on by updateGender; they are never stored.
     */
    private static final int GENDER_UNKNOWN = 2;
    private static final int GENDER_BOY = 0;
    private static final int GENDER_GIRL = 1;
    /**
     * Calendar offsets used by showDateDialog for the picker's minimum and maximum dates.
     */
    private static final int PLUS_ONE_DAY = 1;
    private static final int PLUS_NINE_MONTHS = 9;
    private static final int MINUS_ONE_SECOND = -1;
    private static final int MINUS_SIXTEEN_YEARS = -16;
    /**
     * Passed as the TimePickerDialog theme before Lollipop, where 0 lets the dialog use its
     * default theme.
     */
    private static final int NO_THEME = 0;

    /**
     * CENTIMETERS_PER_INCH and KILOGRAMS_PER_POUND convert picker input for storage; the other two
     * convert stored values for display.
     */
    private static final float CENTIMETERS_PER_INCH = 2.54f;
    private static final float INCHES_PER_CENTIMETER = .3937f;
    private static final float KILOGRAMS_PER_POUND = .45359236f;
    private static final float POUNDS_PER_KILOGRAM = 2.20462f;

    /**
     * The child bound last; it is the same object as the c passed to populate, so setName on it
     * changes what c.getName() returns afterwards.
     */
    private ChildViewModel mEditedChild;
    /**
     * Kept so the next bind can remove it before calling setText; otherwise the old watcher would
     * fire for the new child's text, and watchers would pile up on the reused EditText.
     */
    private TextWatcher mNameWatcher;

    public ProfileBabyViewHolder(View itemView) {
        super(itemView);

        // Injection has to come before any setter runs, because mDatastore is read during
        // populate.
        PregBabyApplication.getDaggerComponent().inject(ProfileBabyViewHolder.this);

        mDisplayTimeFormat = new SimpleDateFormat(DISPLAY_TIME_FORMAT, Locale.getDefault());
        mBirthDate = Calendar.getInstance();
        mBirthTime = Calendar.getInstance();

        mBanner = (ImageView) itemView.findViewById(R.id.banner);
        mName = (EditText) itemView.findViewById(R.id.child_name);
        mDate = (TextView) itemView.findViewById(R.id.child_date);
        mGender = (TextView) itemView.findViewById(R.id.child_gender);
        mWeight = (TextView) itemView.findViewById(R.id.child_weight);
        mLength = (TextView) itemView.findViewById(R.id.child_length);
        mTime = (TextView) itemView.findViewById(R.id.child_time);
        mProfPic = (CircleImageView) itemView.findViewById(R.id.profile_image);
        mAddPhoto = (LinearLayout) itemView.findViewById(R.id.add_photo);
        mGenderContainer = (LinearLayout) itemView.findViewById(R.id.gender_container);
        mDateContainer = (LinearLayout) itemView.findViewById(R.id.date_container);
        mTimeContainer = (LinearLayout) itemView.findViewById(R.id.time_container);
        mWeightContainer = (LinearLayout) itemView.findViewById(R.id.weight_container);
        mLengthContainer = (LinearLayout) itemView.findViewById(R.id.length_container);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.loading);
        mProfilePhotoContainer = (RelativeLayout) itemView.findViewById(R.id.prof_photo_container);

        // Draws a white ring of width 3 around the round photo.
        mProfPic.setBorderColor(itemView.getResources().getColor(R.color.white));
        mProfPic.setBorderWidth(3);
    }

    /**
     * A null child does nothing, so the row keeps whatever the previous bind set. The spinner is
     * shown only on the row whose child id equals loadingChildId.
     */
    public void populate(WeakReference<ProfileActivity> parentActivity, final ChildViewModel c, final long loadingChildId) {
        if (c != null) {
            mEditedChild = c;

            //Update all the fields for this child
            setName(parentActivity, c);
            // setBirthDate must run before setBanner, which reads the mBirthDateMillis it sets.
            setBirthDate(parentActivity, c);
            setGender(parentActivity, c);
            setBanner(parentActivity, c);
            setProfilePhoto(parentActivity, c);
            setTime(parentActivity, c);
            setWeight(parentActivity, c);
            setLength(parentActivity, c);

            // For example, a loadingChildId of 7 shows the bar only on the row bound to child 7;
            // any id that no child has hides it on every row.
            mProgressBar.setVisibility(loadingChildId == c.getId() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The focus and editor-action listeners replace earlier ones through their setters, but
     * TextWatchers are additive, so the old watcher is removed explicitly.
     */
    private void setName(final WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        if (mNameWatcher != null) {
            mName.removeTextChangedListener(mNameWatcher);
        }
        // The text is set before the new watcher is attached, so loading the stored name neither
        // backs it up to the activity nor flags a change.
        mName.setText(c.getName());
        mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke: the raw text goes to the activity as a backup, and
                // nameChanged records whether the text differs from c's current name.
                ProfileActivity pa = parent.get();
                String newName = mName.getText().toString();

                if (pa != null) {
                    pa.childNameBackup(s.toString(), mEditedChild);
                }

                // Typing back to the current name clears the flag; editing "Ana" to "Anna" and
                // back to "Ana" ends with false.
                if (!newName.equals(c.getName())) {
                    c.setNameChanged(true);
                } else {
                    c.setNameChanged(false);
                }
            }
        };
        mName.addTextChangedListener(mNameWatcher);

        mName.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // Losing focus commits the name only when it differs from c's name, so tapping
                // elsewhere without editing sends nothing to the activity. The other field
                // handlers call mName.clearFocus() before opening their dialogs, which runs this
                // and commits a pending name first.
                if (!hasFocus) {
                    String newName = mName.getText().toString();
                    if (!newName.equals(c.getName())) {
                        mEditedChild.setName(newName);
                        c.setNameChanged(true);
                        updateEditedChild(parent);
                    }
                }
            }
        });

        mName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key commits without comparing, so it always flags the name as changed.
                // Returning false leaves the event unconsumed, so the keyboard's default Done
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEditedChild.setName(mName.getText().toString());
                    c.setNameChanged(true);
                    updateEditedChild(parent);
                }
                return false;
            }
        });
    }

    private void setBirthDate(final WeakReference<ProfileActivity> parent, ChildViewModel c) {
        try {
            // Parses the stored date string; the result feeds the date row, the date picker's
            // starting values and setBanner.
            mBirthDateMillis = PregBabyDateTimeFormatUtil.parseStorageDate(c.getBirthDate()).getTime();
            mBirthDate.setTimeInMillis(mBirthDateMillis);

            ProfileActivity activity = parent.get();

            if (activity != null) {
                // Without a live activity the text is left as it was, though mBirthDateMillis and
                // mBirthDate are still updated.
                mDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), activity));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure this returns before the click listener is attached, so the date
            // row cannot be edited. The date text and mBirthDateMillis are cleared first, so
            // setBanner does not use a value left by the previous bind.
            mDate.setText("");
            mBirthDateMillis = 0;
            return;
        }

        // Reached only after a successful parse; each bind installs a new listener that replaces
        // the last one.
        mDateContainer.setOnClickListener(view -> showDateDialog(parent));
    }

    private void setGender(WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        int gender;
        // An empty gender leaves the gender text untouched. Otherwise updateGender shows it and
        // rewrites the child's gender to exactly MALE, FEMALE or UNKNOWN; any string containing
        // neither word maps to UNKNOWN.
        if (!TextUtils.isEmpty(c.getGender())) {
            gender = c.getGender().contains(FEMALE) ? GENDER_GIRL : c.getGender().contains(MALE) ? GENDER_BOY : GENDER_UNKNOWN;
            updateGender(parent, gender);
        }

        // The listener is installed even when the gender is empty, so an unset gender can still be
        // picked.
        mGenderContainer.setOnClickListener(view -> {
            mName.clearFocus();
            showGenderDialog(parent, c);
        });
    }

    /**
     * Pregnancy takes precedence over age. Otherwise a birth strictly after now minus one year
     * gives green, and anything else gives blue, including the 0 millis left by a failed parse.
     */
    private void setBanner(WeakReference<ProfileActivity> parent, ChildViewModel c) {
        ProfileActivity activity = parent.get();

        if (activity != null) {
            mBanner.setImageDrawable(
                    activity.getResources().getDrawable(c.isPregnancy() ? R.drawable.bg_profileorange
                            : isBaby(mBirthDateMillis) ? R.drawable.bg_profilegreen
                            : isToddler(mBirthDateMillis) ? R.drawable.bg_profileblue
                            : R.drawable.bg_profileblue));
        }
    }

    private void setProfilePhoto(final WeakReference<ProfileActivity> parent, ChildViewModel c) {
        // Loads the photo with Picasso only when the URL is non-empty and the activity is alive;
        // an empty URL shows the add-photo placeholder instead.
        if (!TextUtils.isEmpty(c.getImageUrl())) {
            ProfileActivity activity = parent.get();
            if (activity != null) {
                //Append a picture file type when the URL has none
                String url = c.getImageUrl();
                // A plain substring match, so a URL that contains either file-type string anywhere
                // is left unchanged.
                if (!(url.contains(activity.getString(R.string.png_file_type)) || url.contains(activity.getString(R.string.jpg_file_type)))) {
                    url += activity.getString(R.string.appended_picture_filetype);
                }
                Picasso.with(activity)
                        .load(url)
                        .into(mProfPic, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The views are swapped only after a successful load; on error
                                // nothing changes, and whatever visibility the row already had
                                // stays.
                                mAddPhoto.setVisibility(View.GONE);
                                mProfPic.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {}
                        });
            }
        } else {
            mAddPhoto.setVisibility(View.VISIBLE);
            mProfPic.setVisibility(View.GONE);
        }

        mProfilePhotoContainer.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mName.clearFocus();
                ProfileActivity pa = parent.get();
                if (pa != null) {
                    // The child id is handed to the activity before the camera and write
                    // permissions are requested, so the activity knows which child the photo
                    // request is for.
                    pa.setChildId(c.getId());
                    Permissions.check(pa, pa).camera().write().showRationale(false).request();
                }
            }
        });
    }

    private void setTime(final WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        if (parent != null) {
            final ProfileActivity pa = parent.get();
            if (pa != null) {
                // Birth time lives in the Datastore under the child id, not in the ChildViewModel;
                // a negative hour or minute means no time was saved, and the row shows the
                // placeholder label in the secondary color.
                int hour = mDatastore.getChildBirthHour(c.getId());
                int minute = mDatastore.getChildBirthMinute(c.getId());
                if (hour >= 0 && minute >= 0) {
                    // Only hour and minute are set; the other fields of mBirthTime don't matter,
                    // since only h:mm a is shown.
                    mBirthTime.set(Calendar.HOUR_OF_DAY, hour);
                    mBirthTime.set(Calendar.MINUTE, minute);
                    mTime.setText(mDisplayTimeFormat.format(mBirthTime.getTime()));
                    mTime.setTextColor(pa.getResources().getColor(R.color.black));
                } else {
                    mTime.setText(pa.getResources().getString(R.string.time_of_birth));
                    mTime.setTextColor(pa.getResources().getColor(R.color.text_secondary));
                }
                mTimeContainer.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        mName.clearFocus();
                        // Hides the keyboard that the name field may have left open before the
                        // picker appears.
                        InputMethodManager imm = (InputMethodManager) pa.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(mDate.getWindowToken(), 0);
                        }

                        int theme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                android.R.style.Theme_Material_Light_Dialog : NO_THEME;

                        // Picking a time persists it at once and updates the row; it does not go
                        // through updateEditedChild or mark the child as changed. The picker opens
                        // in 12-hour mode (false) at mBirthTime's hour and minute, which, when no
                        // time is stored, may be left from an earlier bind or from the holder's
                        // creation.
                        new TimePickerDialog(pa, theme, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                mDatastore.persistChildBirthHour(c.getId(), hourOfDay);
                                mDatastore.persistChildBirthMinute(c.getId(), minute);
                                mBirthTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                mBirthTime.set(Calendar.MINUTE, minute);
                                mTime.setText(mDisplayTimeFormat.format(mBirthTime.getTime()));
                                mTime.setTextColor(pa.getResources().getColor(R.color.black));
                            }
                        }, mBirthTime.get(Calendar.HOUR_OF_DAY), mBirthTime.get(Calendar.MINUTE), false).show();
                    }
                });
            }
        }
    }

    private void setWeight(final WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        if (parent != null) {
            final ProfileActivity pa = parent.get();
            if (pa != null) {
                // Weight is stored in kilograms under the child id; a negative value means unset.
                float weightInKilograms = mDatastore.getChildWeight(c.getId());
                if (weightInKilograms >= 0f) {
                    mWeight.setText(getDisplayWeight(parent, weightInKilograms));
                    mWeight.setTextColor(pa.getResources().getColor(R.color.black));
                } else {
                    mWeight.setText(pa.getResources().getString(R.string.weight));
                    mWeight.setTextColor(pa.getResources().getColor(R.color.text_secondary));
                }
                mWeightContainer.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        mName.clearFocus();
                        showWeightDialog(parent, c.getId());
                    }
                });
            }
        }
    }

    /**
     * In imperial mode picker1 is pounds from 1 to 25 and picker2 is ounces from 0 to 15; in
     * metric mode picker1 is whole kilograms from 1 to 12, and the ounce picker and the pounds
     * label are hidden.
     */
    private void showWeightDialog(final WeakReference<ProfileActivity> parent, final long childId) {
        mName.clearFocus();
        if (parent != null) {
            final ProfileActivity pa = parent.get();
            if (pa != null) {
                android.view.View v = LayoutInflater.from(pa).inflate(R.layout.double_picker_dialog, null);
                final NumberPicker picker1 = (NumberPicker) v.findViewById(R.id.picker1);
                picker1.setMaxValue(getMaxWeightValuePicker1());
                picker1.setMinValue(1);
                // Blocking descendant focus keeps the picker's text field from being typed into,
                // so values come only from the wheel; with wrap off, scrolling stops at the ends.
                picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker1.setWrapSelectorWheel(false);

                final NumberPicker picker2 = (NumberPicker) v.findViewById(R.id.picker2);
                picker2.setMaxValue(getMaxWeightValuePicker2());
                picker2.setMinValue(0);
                picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker2.setWrapSelectorWheel(false);

                LinearLayout picker2Container = (LinearLayout) v.findViewById(R.id.picker2_container);
                TextView poundsUnit = (TextView) v.findViewById(R.id.pounds_unit);
                if (!mDatastore.getMeasurementsPref()) {
                    picker2Container.setVisibility(android.view.View.GONE);
                    poundsUnit.setVisibility(android.view.View.GONE);
                }
                new MaterialDialog.Builder(pa)
                        .theme(Theme.LIGHT)
                        .title(getWeightDialogTitle(pa.getResources()))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .customView(v, false)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);

                                float f;
                                // For example, 7 lb 8 oz becomes about 3.402 kg, while a metric
                                // pick is stored as is. The preference is read again here rather
                                // than captured, so its value when OK is pressed decides the
                                // conversion.
                                if (mDatastore.getMeasurementsPref()) {
                                    f = getKilograms(picker1.getValue(), picker2.getValue());
                                } else {
                                    f = picker1.getValue();
                                }

                                mWeight.setText(getDisplayWeight(parent, f));
                                mWeight.setTextColor(pa.getResources().getColor(R.color.black));
                                // Saved straight to the Datastore; like birth time, weight
                                // bypasses updateEditedChild.
                                mDatastore.persistChildWeight(childId, f);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * The metric title carries the kilogram unit because that picker has no unit label; in
     * imperial mode the layout's pounds label is shown instead.
     */
    private String getWeightDialogTitle(Resources r) {
        return r.getString(R.string.weight) + (!mDatastore.getMeasurementsPref() ? " - " + r.getString(R.string.weight_unit_kilograms) : "");
    }

    /**
     * Upper bound for picker1: 25 pounds in imperial mode, 12 kilograms in metric.
     */
    private int getMaxWeightValuePicker1() {
        return mDatastore.getMeasurementsPref() ? 25 : 12;
    }

    private int getMaxWeightValuePicker2() {
        return 15;// ounces (16 ounces make a pound)
    }

    /**
     * Returns an empty string without a live activity. Floats are concatenated directly, so whole
     * numbers appear with a trailing .0, for instance 3.0 followed by the kilogram unit.
     */
    private String getDisplayWeight(WeakReference<ProfileActivity> parent, float kilograms) {
        if (parent != null) {
            ProfileActivity pa = parent.get();
            if (pa != null) {
                if (mDatastore.getMeasurementsPref()) {
                    //Pounds and ounces to display
                    float displayPounds = getPounds(kilograms);
                    float displayOunces = getOunces(kilograms);
                    // Rounding the ounces can reach 16, which is carried into pounds: 7.98 pounds
                    // gives 7 and round(15.68) = 16, shown as 8 pounds 0 ounces.
                    if (displayOunces >= 16f) {
                        displayPounds += 1;
                        displayOunces -= 16;
                    }
                    // Worked example: 3.4019427 kg × 2.20462 ≈ 7.49999 lb, so 7 pounds and
                    // round(0.49999 × 16) = 8 ounces, shown as 7.0 and 8.0 with the unit strings.
                    return displayPounds + " " + pa.getResources().getString(R.string.weight_unit_pounds) + " "
                            + displayOunces + " " + pa.getResources().getString(R.string.weight_unit_ounces);
                } else {
                    //We have kilos to display
                    return kilograms + " " + pa.getResources().getString(R.string.weight_unit_kilograms);
                }
            }
        }
        return "";
    }

    /**
     * Whole pounds by truncation, returned as a float.
     */
    private float getPounds(float kilograms) {
        float nearExact = POUNDS_PER_KILOGRAM * kilograms;
        return (int) nearExact;
    }

    /**
     * The fractional pound in sixteenths, rounded, so it ranges from 0 to 16; getDisplayWeight
     * carries a 16 into the pounds.
     */
    private float getOunces(float kilograms) {
        float nearExact = POUNDS_PER_KILOGRAM * kilograms;
        int pounds = (int) nearExact;
        return Math.round((nearExact - pounds) * 16f);
    }

    /**
     * Adds ounces/16 to the pounds and scales by KILOGRAMS_PER_POUND: 7 lb 8 oz → 7.5 × 0.45359236
     * ≈ 3.402 kg.
     */
    private float getKilograms(int pounds, int ounces) {
        float totalKilograms = KILOGRAMS_PER_POUND * pounds;
        float ouncesInPounds = ounces / 16f;
        totalKilograms += (ouncesInPounds * KILOGRAMS_PER_POUND);
        return totalKilograms;
    }

    private void setLength(final WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        if (parent != null) {
            final ProfileActivity pa = parent.get();
            if (pa != null) {
                // Length is stored in whole centimeters under the child id; a negative value means
                // unset.
                int length = mDatastore.getChildLength(c.getId());
                if (length >= 0) {
                    mLength.setText(getDisplayLength(parent, length));
                    mLength.setTextColor(pa.getResources().getColor(R.color.black));
                } else {
                    mLength.setText(pa.getResources().getString(R.string.length));
                    mLength.setTextColor(pa.getResources().getColor(R.color.text_secondary));
                }
                mLengthContainer.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        mName.clearFocus();
                        android.view.View v = LayoutInflater.from(pa).inflate(R.layout.picker_dialog, null);
                        final NumberPicker picker = (NumberPicker) v.findViewById(R.id.picker);
                        // The range is 1 to 30 inches in imperial mode and 1 to 80 cm in metric.
                        picker.setMaxValue(getLengthPickerMax());
                        picker.setMinValue(1);
                        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                        picker.setWrapSelectorWheel(false);
                        new MaterialDialog.Builder(pa)
                                .theme(Theme.LIGHT)
                                .title(getLengthDialogTitle(pa.getResources()))
                                .positiveText(R.string.ok)
                                .negativeText(R.string.cancel)
                                .customView(v, false)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        // The row shows the picked value in the picker's unit,
                                        // while storage converts inches to centimeters by
                                        // truncation: 20 in → 50.8 → 50 cm, which getDisplayLength
                                        // later rounds back to round(50 × 0.3937) = 20 in.
                                        mLength.setText(getLengthText(picker.getValue(), pa.getResources()));
                                        mLength.setTextColor(pa.getResources().getColor(R.color.black));
                                        mDatastore.persistChildLength(c.getId(), mDatastore.getMeasurementsPref() ? (int) (picker.getValue() * CENTIMETERS_PER_INCH) : picker.getValue());
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }
    }

    private String getLengthText(int value, Resources r) {
        return value + " " + r.getString(mDatastore.getMeasurementsPref() ? R.string.length_unit_inches : R.string.length_unit_centimeters);
    }

    private int getLengthPickerMax() {
        return mDatastore.getMeasurementsPref() ? 30 : 80;
    }

    /**
     * Names the unit in both modes, matching getLengthText.
     */
    private String getLengthDialogTitle(Resources r) {
        return r.getString(R.string.length) + " - " + r.getString(mDatastore.getMeasurementsPref() ? R.string.length_unit_inches : R.string.length_unit_centimeters);
    }

    /**
     * Converts the stored centimeters for display; imperial mode rounds to the nearest inch, e.g.
     * 53 cm → round(20.8661) = 21 in. Returns an empty string without a live activity.
     */
    private String getDisplayLength(WeakReference<ProfileActivity> parent, int centimeters) {
        if (parent != null) {
            ProfileActivity pa = parent.get();
            if (pa != null) {
                return mDatastore.getMeasurementsPref()
                        ? Math.round(centimeters * INCHES_PER_CENTIMETER) + " " + pa.getResources().getString(R.string.length_unit_inches)
                        : centimeters + " " + pa.getResources().getString(R.string.length_unit_centimeters);
            }
        }
        return "";
    }

    /**
     * True when millis is strictly after the same instant one year ago, such as a birth eleven
     * months back.
     */
    private boolean isBaby(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        return millis > cal.getTime().getTime();
    }

    /**
     * Strictly before one year ago; a birth exactly on that instant satisfies neither check.
     */
    private boolean isToddler(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        return millis < cal.getTime().getTime();
    }

    /**
     * Sets the label and its color and writes the matching stored string into mEditedChild; a code
     * other than the three constants changes nothing. Without a live activity mEditedChild is not
     * updated either.
     */
    private void updateGender(final WeakReference<ProfileActivity> parent, int gender) {
        if (parent != null) {
            ProfileActivity pa = parent.get();
            if (pa != null) {
                Resources r = pa.getResources();
                switch (gender) {
                    case GENDER_BOY:
                        mGender.setText(r.getString(R.string.boy));
                        mGender.setTextColor(r.getColor(R.color.black));
                        mEditedChild.setGender(MALE);
                        break;
                    case GENDER_GIRL:
                        mGender.setText(r.getString(R.string.girl));
                        mGender.setTextColor(r.getColor(R.color.black));
                        mEditedChild.setGender(FEMALE);
                        break;
                    case GENDER_UNKNOWN:
                        mGender.setText(r.getString(R.string.gender));
                        mGender.setTextColor(r.getColor(R.color.text_secondary));
                        mEditedChild.setGender(UNKNOWN);
                        break;
                }
            }
        }
    }

    /**
     * Boy and girl are the positive and negative buttons, stacked and aligned to the start. For a
     * pregnancy, a neutral unknown button is added, and a second callback that also handles it is
     * set on the same builder.
     */
    private void showGenderDialog(final WeakReference<ProfileActivity> parent, final ChildViewModel c) {
        if (parent != null) {
            ProfileActivity pa = parent.get();

            if (pa != null) {
                mName.clearFocus();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(pa)
                        .theme(Theme.LIGHT)
                        .title(R.string.gender)
                        .positiveText(R.string.boy)
                        .negativeText(R.string.girl)
                        .cancelable(true)
                        .forceStacking(true)
                        .btnStackedGravity(GravityEnum.START)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Each choice marks genderChanged even when the same gender is
                                // picked again, then sends mEditedChild to the activity.
                                updateGender(parent, GENDER_BOY);
                                mEditedChild.setGenderChanged(true);
                                updateEditedChild(parent);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                updateGender(parent, GENDER_GIRL);
                                mEditedChild.setGenderChanged(true);
                                updateEditedChild(parent);
                            }
                        });

                if (c.isPregnancy()) {
                    builder.neutralText(R.string.gender_unknown)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    updateGender(parent, GENDER_BOY);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    updateGender(parent, GENDER_GIRL);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }

                                @Override
                                public void onNeutral(MaterialDialog dialog) {
                                    updateGender(parent, GENDER_UNKNOWN);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }
                            });
                }

                builder.build().show();
            }
        }
    }

    private void showDateDialog(final WeakReference<ProfileActivity> parent) {
        mName.clearFocus();
        final ProfileActivity pa = parent.get();
        if (pa != null) {
            InputMethodManager imm = (InputMethodManager) pa.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mDate.getWindowToken(), 0);
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(pa, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, like Calendar's, so they pass through
                    // unchanged; set keeps mBirthDate's hour, minute and seconds from the parsed
                    // date.
                    mBirthDate.set(year, monthOfYear, dayOfMonth);
                    mDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), pa));
                    // The storage string and the changed flag are placed on mEditedChild before
                    // the activity is told, so the activity receives both.
                    mEditedChild.setBirthDate(PregBabyDateTimeFormatUtil.getStorageDateString(mBirthDate.getTime()));
                    mEditedChild.setBirthDateChanged(true);
                    updateEditedChild(parent);
                }
            }, mBirthDate.get(Calendar.YEAR), mBirthDate.get(Calendar.MONTH),
                    mBirthDate.get(Calendar.DAY_OF_MONTH));

            Calendar cal = Calendar.getInstance();

            // Set min date to 16 years ago (minus a second)
            cal.add(Calendar.YEAR, MINUS_SIXTEEN_YEARS);
            // Subtracting one more second puts the bound just before the instant exactly sixteen
            // years ago.
            cal.add(Calendar.SECOND, MINUS_ONE_SECOND);
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

            // Set maxDate to nine months in the future
            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, PLUS_NINE_MONTHS);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, one more day is added to the upper bound.
                cal.add(Calendar.DAY_OF_MONTH, PLUS_ONE_DAY);
            }
            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            datePickerDialog.setCancelable(true);
            datePickerDialog.show();
        }
    }

    /**
     * Hands the whole mEditedChild to the activity; nothing happens if the activity is gone.
     */
    private void updateEditedChild(WeakReference<ProfileActivity> parent) {
        ProfileActivity pa = parent.get();

        if (pa != null) {
            pa.updateEditedChild(mEditedChild);
        }
    }
}
