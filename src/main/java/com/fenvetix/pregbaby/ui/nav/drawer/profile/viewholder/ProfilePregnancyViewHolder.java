/*
 * Binds one child's profile card in a RecyclerView and turns the user's edits to name, birth date,
 * gender and photo into changes on the bound ChildViewModel. populate copies the model into the
 * views and wires listeners. Each edit path writes into mEditedChild, sets the matching changed
 * flag, and hands the model to the parent ProfileActivity through updateEditedChild. The activity
 * is held only through a WeakReference, so every callback re-reads it and does nothing when it is
 * gone. mBirthDate and mBirthDateMillis carry the bound date from populate to the date dialog, the
 * banner choice and the gender dialog.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvetix.permissions.Permissions;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.ProfileActivity;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;

public class ProfilePregnancyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stored gender values written by setGender; when reading, FEMALE is tested before MALE
     * because "FEMALE" contains "MALE".
     */
    private static final String MALE = "MALE";
    private static final String FEMALE = "FEMALE";
    private static final String UNKNOWN = "UNKNOWN";
    private static final int PLUS_ONE_DAY = 1;
    private static final int PLUS_NINE_MONTHS = 9;
    private static final int MINUS_SIXTEEN_YEARS = -16;
    private static final int MINUS_ONE_SECOND = -1;

    /**
     * Indices accepted by setGender, chosen in populate from the stored gender or by the gender
     * dialog buttons.
     */
    private static final int GENDER_BOY = 0;
    private static final int GENDER_GIRL = 1;
    private static final int GENDER_UNKNOWN = 2;

    private ImageView mBanner;
    private EditText mName;
    private TextView mDate;
    private TextView mGender;
    private CircleImageView mProfPic;
    private LinearLayout mAddPhoto;
    private LinearLayout mGenderContainer;
    private LinearLayout mDateContainer;
    private ProgressBar mProgressBar;
    private RelativeLayout mProfilePhotoContainer;
    /**
     * Calendar shared by populate, which loads the bound date into it, and the date dialog, which
     * seeds the picker from it and writes the picked date back.
     */
    private Calendar mBirthDate = Calendar.getInstance();
    /**
     * The same object as the child passed to populate, so setName on it also changes what
     * child.getName() returns in the listeners below.
     */
    private ChildViewModel mEditedChild;
    private TextWatcher mNameWatcher;
    /**
     * Bound birth date in epoch millis, read by the banner and the gender dialog's pregnancy
     * check; a date picked later updates mBirthDate but not this field.
     */
    private long mBirthDateMillis;
    private Context context;

    public static ProfilePregnancyViewHolder build(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new ProfilePregnancyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.profile_view_holder_pregnancy, parent, false), parent.getContext());
    }

    public ProfilePregnancyViewHolder(View itemView, Context context) {
        super(itemView);
        mBanner = itemView.findViewById(R.id.banner);
        mName = itemView.findViewById(R.id.name);
        mDate = itemView.findViewById(R.id.date);
        mGender = itemView.findViewById(R.id.gender);
        mProfPic = itemView.findViewById(R.id.profile_image);
        mAddPhoto = itemView.findViewById(R.id.add_photo);
        mGenderContainer = itemView.findViewById(R.id.gender_container);
        mDateContainer = itemView.findViewById(R.id.date_container);
        mProgressBar = itemView.findViewById(R.id.loading);
        mProfilePhotoContainer = itemView.findViewById(R.id.prof_photo_container);
        // Gives the round profile image a white ring of width 3.
        mProfPic.setBorderColor(itemView.getContext().getResources().getColor(R.color.white));
        mProfPic.setBorderWidth(3);
        this.context = context;
    }

    /**
     * loadingChildId marks the child whose photo is being processed; only that card shows its
     * progress bar.
     */
    public void populate(final WeakReference<ProfileActivity> parent, final ChildViewModel child, final long loadingChildId) {

        // A null child leaves the recycled views exactly as the previous bind left them.
        if (child == null) {
            return;
        }

        mEditedChild = child;

        //set name
        if (mNameWatcher != null) {
            mName.removeTextChangedListener(mNameWatcher);
        }
        mName.setText(child.getName());

        mNameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every keystroke is backed up on the activity, even when the text matches the
                // stored name.
                ProfileActivity pa = parent.get();

                String newName = mName.getText().toString();

                //always back up the current text.
                if (pa != null) {
                    pa.childNameBackup(s.toString(), mEditedChild);
                }

                // Only flags the change here; the model's name is written later on focus loss or
                // the Done action. Typing "Ann" over "Anna" sets the flag true; retyping the final
                // "a" sets it back to false.
                if (!newName.equals(child.getName())) {
                    child.setNameChanged(true);
                } else {
                    child.setNameChanged(false);
                }
            }
        };
        mName.addTextChangedListener(mNameWatcher);

        mName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On focus loss, the name is saved only if it differs. Because child and
                // mEditedChild are one object, after setName the stored name equals the text, so a
                // second focus loss with no further typing does not save again.
                if (!hasFocus) {

                    String newName = mName.getText().toString();

                    //only update when the text has actually changed
                    if (!newName.equals(child.getName())) {
                        child.setNameChanged(true);
                        mEditedChild.setName(newName);
                        updateEditedChild(parent);
                    }

                }
            }
        });

        mName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done always saves and sets the flag, even when the name is unchanged. Returning
                // false leaves the action unconsumed, so the keyboard's default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    mEditedChild.setName(mName.getText().toString());
                    child.setNameChanged(true);
                    updateEditedChild(parent);
                }

                return false;
            }
        });

        try {
            //set birth date
            mBirthDateMillis = PregBabyDateTimeFormatUtil.parseStorageDate(child.getBirthDate()).getTime();
            mBirthDate.setTimeInMillis(mBirthDateMillis);
            mDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), context));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        mDateContainer.setOnClickListener(view -> showDateDialog(parent));

        //set gender
        setGender(child.getGender().contains(FEMALE) ? GENDER_GIRL :
                child.getGender().contains(MALE) ? GENDER_BOY : GENDER_UNKNOWN);
        mGenderContainer.setOnClickListener(view -> showGenderDialog(parent));

        //set banner image
        mBanner.setImageDrawable(context.getResources().
                getDrawable(
                        isPregnancy(mBirthDateMillis) ? R.drawable.bg_profileorange :
                                isBaby(mBirthDateMillis) ? R.drawable.bg_profilegreen :
                                        isToddler(mBirthDateMillis) ? R.drawable.bg_profileblue :
                                                R.drawable.bg_profileblue
                )
        );

        if (!TextUtils.isEmpty(child.getImageUrl())) {

            ProfileActivity pa = parent.get();

            if (pa != null) {

                String url = child.getImageUrl();

                //append a picture file type if the url has none.
                if (!url.contains(context.getString(R.string.png_file_type)) && !url.contains(context.getString(R.string.jpg_file_type))) {
                    url = url + context.getString(R.string.appended_picture_filetype);
                }

                // The placeholder is swapped for the photo only after Picasso reports success; a
                // failed load leaves the views as they were.
                Picasso.with(pa).load(url).into(mProfPic, new Callback() {

                    @Override
                    public void onSuccess() {
                        mAddPhoto.setVisibility(View.GONE);
                        mProfPic.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } else {
            mAddPhoto.setVisibility(View.VISIBLE);
            mProfPic.setVisibility(View.GONE);
        }

        mProfilePhotoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //select image for child.
                mName.clearFocus();
                ProfileActivity pa = parent.get();
                if (pa != null) {
                    // Records which child is being edited on the activity, then requests camera
                    // and write permissions with no rationale, passing the activity as both
                    // context and listener.
                    pa.setChildId(child.getId());
                    Permissions.check(pa, pa).camera().write().showRationale(false).request();
                }

            }
        });

        mProgressBar.setVisibility(loadingChildId == child.getId() ? View.VISIBLE : View.GONE);

    }

    /**
     * A birth date later than now counts as an ongoing pregnancy.
     */
    private boolean isPregnancy(long millis) {
        return millis > System.currentTimeMillis();
    }

    private boolean isBaby(long millis) {
        Calendar cal = Calendar.getInstance();
        // The cutoff is exactly one year before now; a date equal to the cutoff passes neither
        // this check nor isToddler.
        cal.add(Calendar.YEAR, -1);
        return millis > cal.getTime().getTime();
    }

    private boolean isToddler(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        return millis < cal.getTime().getTime();
    }

    /**
     * Updates both the label and the model's gender. mEditedChild must already be set, which
     * populate does before calling this. Unknown uses the generic gender label in the secondary
     * text color.
     */
    private void setGender(int index) {

        Resources resources = context.getResources();

        switch (index) {

            case GENDER_BOY:

                mGender.setText(resources.getString(R.string.boy));
                mGender.setTextColor(resources.getColor(R.color.black));
                mEditedChild.setGender(MALE);
                break;

            case GENDER_GIRL:
                mGender.setText(resources.getString(R.string.girl));
                mGender.setTextColor(resources.getColor(R.color.black));
                mEditedChild.setGender(FEMALE);
                break;

            case GENDER_UNKNOWN:
                mGender.setText(resources.getString(R.string.gender));
                mGender.setTextColor(resources.getColor(R.color.text_secondary));
                mEditedChild.setGender(UNKNOWN);
                break;
        }
    }

    private void showGenderDialog(final WeakReference<ProfileActivity> parent) {

        if (parent != null) {

            ProfileActivity pa = parent.get();

            if (pa != null) {

                mName.clearFocus();

                // Boy is the positive button and girl the negative, stacked and aligned to the
                // start. Each choice sets the gender, marks it changed and pushes the model to the
                // activity.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(pa)
                        .theme(Theme.LIGHT)
                        .content(R.string.gender)
                        .positiveText(R.string.boy)
                        .negativeText(R.string.girl)
                        .forceStacking(true)
                        .cancelable(true)
                        .btnStackedGravity(GravityEnum.START)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                setGender(GENDER_BOY);
                                mEditedChild.setGenderChanged(true);
                                updateEditedChild(parent);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                setGender(GENDER_GIRL);
                                mEditedChild.setGenderChanged(true);
                                updateEditedChild(parent);
                            }
                        });

                //if pregnant show "i dont know"
                if (isPregnancy(mBirthDateMillis)) {

                    builder
                            .neutralText(R.string.gender_unknown)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    setGender(GENDER_BOY);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    setGender(GENDER_GIRL);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }

                                @Override
                                public void onNeutral(MaterialDialog dialog) {
                                    setGender(GENDER_UNKNOWN);
                                    mEditedChild.setGenderChanged(true);
                                    updateEditedChild(parent);
                                }
                            });
                }

                MaterialDialog dialog = builder.build();

                dialog.show();
            }

        }

    }

    private void showDateDialog(final WeakReference<ProfileActivity> parent) {

        mName.clearFocus();
        ProfileActivity pa = parent.get();

        if (pa != null) {

            // Hides the keyboard opened by the name field before the picker appears.
            InputMethodManager imm = (InputMethodManager) pa.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(mDate.getWindowToken(), 0);
            }

            // The picker starts at the bound date. The picked date is shown, stored in storage
            // format, flagged as changed, and sent to the activity.
            DatePickerDialog datePickerDialog = new DatePickerDialog(pa, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Calendar months are zero-based, as the picker supplies them; set leaves the
                    // hour, minute and second fields of mBirthDate unchanged.
                    mBirthDate.set(year, monthOfYear, dayOfMonth);
                    mDate.setText(
                            PregBabyDateTimeFormatUtil.getShortDateString(mBirthDate.getTime(), context));
                    mEditedChild.setBirthDate(PregBabyDateTimeFormatUtil.getStorageDateString(mBirthDate.getTime()));
                    mEditedChild.setBirthDateChanged(true);
                    updateEditedChild(parent);
                }
            }, mBirthDate.get(Calendar.YEAR), mBirthDate.get(Calendar.MONTH), mBirthDate.get(
                    Calendar.DAY_OF_MONTH));

            // The earliest selectable date is sixteen years before now, less one second, so a date
            // exactly sixteen years back is still allowed.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, MINUS_SIXTEEN_YEARS);
            cal.add(Calendar.SECOND, MINUS_ONE_SECOND);
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            // The latest selectable date is nine months after now. On API 21 and above it is one
            // day later still.
            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, PLUS_NINE_MONTHS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cal.add(Calendar.DATE, PLUS_ONE_DAY);
            }

            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            datePickerDialog.setCancelable(true);
            datePickerDialog.show();
        }
    }

    /**
     * Does nothing once the activity has been released.
     */
    private void updateEditedChild(final WeakReference<ProfileActivity> parent) {

        ProfileActivity pa = parent.get();

        if (pa != null) {
            pa.updateEditedChild(mEditedChild);
        }
    }
}
