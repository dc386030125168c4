/*
 * Renders one child or pregnancy card in the profile list and turns edits on it into changes on
 * the bound ChildViewModel. bind stores the model and a weak activity reference, then fills in the
 * name, date, banner, gender label and photo. The date parsed there sets dateMillis and the shared
 * calendar, which later decide the banner color, the options menu and where the date picker
 * starts. Name, gender and birth-date edits set the model's matching changed flag and report the
 * model back to the activity. The handlers read the child and the activity reference, so bind must
 * run before any of them.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.RemoveChildActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ReportLossActivity;
import com.fenvetix.pregbaby.util.DatePickerDialogWrapper;
import com.fenvetix.pregbaby.util.ImageLoader;
import com.fenvetix.pregbaby.util.DateFormatUtils;
import com.fenvetix.pregbaby.util.DialogUtils;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;
import com.crashlytics.android.Crashlytics;

import common.lib.imagepicker.ImagePickerBuilder;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;

public class ProfileChildViewHolder extends RecyclerView.ViewHolder {
  /**
   * Package-visible so the view binding can assign these views. They are null before binding and
   * again after unbind.
   */
  ImageView mBanner;
  TextView mDate;
  TextView mGender;
  EditText mName;
  CircleImageView mProfPic;
  LinearLayout mAddPhoto;
  ProgressBar mProgressBar;

  private ChildViewModel child;
  /**
   * Holds the birth date from bindDate, and afterwards any date picked in showDatePicker; the
   * picker opens on this date.
   */
  private Calendar calendar;
  /**
   * Birth date in epoch millis from the last bindDate, or 0 when parsing failed. bindBanner and
   * onMoreOptionsClicked read it.
   */
  private long dateMillis;
  private WeakReference<ProfileActivity> activityRef;

  ProfileChildViewHolder(@NonNull View itemView) {
    super(itemView);

    // Must run before the border setup below, because it assigns mProfPic.
    ButterKnife.bind(this, itemView);

    calendar = Calendar.getInstance();

    mProfPic.setBorderColor(
      ContextCompat.getColor(itemView.getContext(), com.brightcove.player.R.color.white));
    mProfPic.setBorderWidth(3);
  }

  public static ProfileChildViewHolder create(ViewGroup parent) {
    final View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.profile_view_holder_pregnancy_baby, parent, false);

    return new ProfileChildViewHolder(v);
  }

  private boolean isFutureDate(long dateInMillis) {
    return dateInMillis > System.currentTimeMillis();
  }

  private void notifyActivityUpdate() {
    if (activityRef != null) {
      activityRef.get().onChildUpdated(child);
    }
  }

  /**
   * Passes the field's current text as the old name, so handleNameTextChange sets the changed flag
   * by comparing what the field shows with the model's name.
   */
  public void nameChanged(CharSequence newName) {
    handleNameTextChange(mName.getText().toString(), newName);
  }

  /**
   * Saves only when focus leaves the field and the text differs from the model. For example, model
   * "Ava" with field "Eva" saves "Eva", while field "Ava" saves nothing. A model without a name is
   * never updated here.
   */
  public void nameFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {

      String newName = mName.getText().toString();

      if (child.getName() == null) return;

      if (!newName.equals(child.getName())) {
        saveName(newName);
      }
    }
  }

  public void onDateFieldClicked(View v) {
    // Clearing focus first ends any ongoing name edit before the dialog opens.
    mName.clearFocus();
    showDatePicker(mDate);
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

    // Only the Done action saves. Returning false leaves the event unconsumed, so the keyboard's
    // default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      saveName(mName.getText().toString());
    }

    return false;
  }

  public void onGenderChanged(View v) {
    mName.clearFocus();
    showGenderPicker();
  }

  /**
   * dateMillis comes from the last bindDate(); if it failed to parse it is 0, a past time,
   * so baby options show.
   */
  public void onMoreOptionsClicked(View v) {
    // In-memoriam children get that menu whatever their date. Otherwise a birth date later than
    // now marks a pregnancy.
    if (child.isInMemoriam()) {
      showMoreOptions(R.array.profile_memoriam_more_option);
    } else {
      if (isFutureDate(dateMillis)) {
        showMoreOptions(R.array.profile_pregnancy_more_options);
      } else {
        showMoreOptions(R.array.profile_baby_more_option);
      }
    }
  }

  public void onProfilePicClicked(View v) {
    mName.clearFocus();
    launchPhotoPicker();
  }

  private void showGenderPicker() {

    // Returns without a dialog when no activity was bound or the activity has been collected.
    if (activityRef == null) return;

    final ProfileActivity activity = activityRef.get();

    if (activity == null) return;

    final int arrayId;

    if (child.isPregnancy()) {
      // Pregnancy gender array.
      arrayId = R.array.pregnancy_gender_options;
    } else {
      // Baby gender array.
      arrayId = R.array.baby_gender_options;
    }

    final String[] items = activity.getResources().getStringArray(arrayId);

    DialogUtils.createListDialog(activity, R.string.gender, items, (dialogInterface, i) -> {
        // The tapped index is used directly as bindGenderLabel's option code, so both arrays must
        // list boy, girl and unset at 0, 1 and 2. That call also writes the gender into the model.
        bindGenderLabel(mGender, i);
        child.setGenderChanged(true);
        notifyActivityUpdate();
        dialogInterface.dismiss();
      })
      .show();
  }

  public void bind(WeakReference<ProfileActivity> activityRef, ChildViewModel child, long activeChildId) {

    // With a null argument the holder keeps whatever it showed and held before.
    if ((activityRef == null) || (child == null)) return;

    this.child = child;
    this.activityRef = activityRef;

    mName.setText(child.getName());

    // Must run before bindBanner, which colors the banner from the dateMillis set here.
    bindDate(this.child, mDate);

    bindBanner(mBanner);

    if (!TextUtils.isEmpty(this.child.getGender())) {
      int option;

      // FEMALE is tested first because "FEMALE" also contains "MALE". Any other non-empty value
      // maps to option 2. bindGenderLabel then rewrites the model's gender to MALE, FEMALE or
      // UNKNOWN.
      if (this.child.getGender().contains("FEMALE")) {
        option = 1;
      } else if (this.child.getGender().contains("MALE")) {
        option = 0;
      } else {
        option = 2;
      }

      bindGenderLabel(mGender, option);
    } else {
      // An empty gender shows the placeholder label in the secondary color and leaves the model
      // unchanged.
      mGender.setText(R.string.gender);
      mGender.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_secondary));
    }

    bindPhoto(this.child, activeChildId, mProfPic, mAddPhoto, mProgressBar);
  }

  private boolean isBeforeOneYearAgo(long millis) {
    final Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.YEAR, -1);

    long oneYearAgo = calendar.getTime().getTime();
    return (millis < oneYearAgo);
  }

  private void handleNameTextChange(String oldName, CharSequence newName) {

    // Every text change is forwarded to the activity, whether or not the name differs from the
    // model.
    if (null != activityRef) {
      activityRef.get().onChildNameChanged(newName.toString(), child);
    }

    if (!oldName.equals(child.getName())) {
      child.setNameChanged(true);
    } else {
      child.setNameChanged(false);
    }
  }

  private void saveName(String newName) {
    // Marks the name as changed even when the text equals the stored name.
    child.setNameChanged(true);
    child.setName(newName);
    notifyActivityUpdate();
  }

  /**
   * True for any time after now minus one year, future times included; bindBanner tests the future
   * case first.
   */
  private boolean isWithinLastYear(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.YEAR, -1);

    long oneYearAgo = calendar.getTime().getTime();
    return (millis > oneYearAgo);
  }

  /**
   * On a parse error the exception is logged, dateMillis is reset to 0 and the text is cleared.
   */
  private void bindDate(@NonNull ChildViewModel member, @NonNull TextView dateTextView) {

    try {
      dateMillis = DateFormatUtils.parseDate(member.getBirthDate()).getTime();
      // Copies the date into calendar, so the picker opens on the bound birth date.
      calendar.setTimeInMillis(dateMillis);
      dateTextView.setText(DateFormatUtils.formatDisplayDate(calendar.getTime(), activityRef.get()));
    } catch (ParseException e) {
      e.printStackTrace();
      Crashlytics.logException(e);
      dateMillis = 0;
      dateTextView.setText(null);
    }
  }

  void bindBanner(@NonNull ImageView banner) {
    int drawableId;

    Resources resources = activityRef.get().getResources();

    // Order matters. A future date gives orange and a date within the past year gives green.
    // Anything older gives blue, including the 0 left by a failed parse and a date exactly one
    // year ago.
    if (isFutureDate(dateMillis)) {
      drawableId = R.drawable.bg_profileorange;
    } else if (isWithinLastYear(dateMillis)) {
      drawableId = R.drawable.bg_profilegreen;
    } else if (isBeforeOneYearAgo(dateMillis)) {
      drawableId = R.drawable.bg_profileblue;
    } else {
      drawableId = R.drawable.bg_profileblue;
    }
    
    banner.setImageDrawable(resources.getDrawable(drawableId));
  }

  private void bindPhoto(@NonNull ChildViewModel child,
                         long currentChildId,
                         @NonNull CircleImageView photo,
                         @NonNull LinearLayout addPhoto,
                         @NonNull ProgressBar progress) {

    if (!TextUtils.isEmpty(child.getImageUrl())) {

      ProfileActivity activity = activityRef.get();

      if (activity != null) {
        String path = child.getImageUrl();

        // A path that contains neither configured file-type string gets the configured suffix
        // appended before loading.
        if (!path.contains(activity.getString(R.string.png_file_type))
          && !path.contains(activity.getString(R.string.jpg_file_type))) {
          path = path + activity.getString(R.string.appended_picture_filetype);
        }

        ImageLoader
          .with(activity)
          .load(path)
          .into(photo, new PhotoLoadCallback(this, addPhoto, photo));
      }

    } else {
      addPhoto.setVisibility(View.VISIBLE);
      photo.setVisibility(View.GONE);
    }

    // The progress bar shows only on the card whose child id equals the active child id. For
    // example, active id 7 shows it on child 7's card alone.
    int progressVisibility = (currentChildId == child.getId()) ? View.VISIBLE : View.GONE;

    progress.setVisibility(progressVisibility);
  }

  private void showDatePicker(TextView tv) {
    // Lets hide the keyboard so it doesn't interfere when the date picker shows
    if (null == activityRef) return;

    InputMethodManager imm =
        (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (null != imm) {
      imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
    }

    // Launch the date picker for the DOB.
    DatePickerDialogWrapper dpd;

    dpd = new DatePickerDialogWrapper(activityRef.get(), (view, year, monthOfYear, dayOfMonth) -> {
        // calendar.set changes only year, month and day and keeps the earlier time of day;
        // monthOfYear is zero-based, as in Calendar.
        calendar.set(year, monthOfYear, dayOfMonth);
        tv.setText(DateFormatUtils.formatDisplayDate(calendar.getTime(), activityRef.get()));
        child.setBirthDate(DateFormatUtils.formatDate(calendar.getTime()));
        child.setBirthDateChanged(true);
        notifyActivityUpdate();
      },
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH));

    // The earliest date that can be picked is sixteen years and one second before now; the latest
    // is nine months ahead.
    Calendar minCalendar = Calendar.getInstance();
    minCalendar.add(Calendar.YEAR, -16);
    minCalendar.add(Calendar.SECOND, -1);
    dpd.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

    Calendar maxCalendar = Calendar.getInstance();
    maxCalendar.add(Calendar.MONTH, 9);
    dpd.setMaxDate(maxCalendar);

    dpd.setCancelable(true);
    dpd.show();
  }

  private void launchPhotoPicker() {
    if (null == activityRef) return;

    ProfileActivity activity = activityRef.get();

    // The activity, not this holder, receives the picker callback, so the child id is handed to it
    // before the picker starts.
    activity.setPhotoChildId(child.getId());

    // The activity must implement ImagePickerBuilder.Callback, or this cast fails.
    ImagePickerBuilder builder = ImagePickerBuilder.create((ImagePickerBuilder.Callback) activity);

    builder.enableCamera();
    builder.enableGallery();
    builder.start((Activity) activity);
  }

  private void bindGenderLabel(TextView tv, int selectedOption) {
    Resources res = activityRef.get().getResources();

    switch (selectedOption) {
      case 0:
        tv.setText(res.getString(R.string.boy));
        tv.setTextColor(ContextCompat.getColor(activityRef.get().getApplicationContext(), R.color.black));
        child.setGender("MALE");
        break;

      case 1:
        tv.setText(res.getString(R.string.girl));
        tv.setTextColor(ContextCompat.getColor(activityRef.get().getApplicationContext(), R.color.black));
        child.setGender("FEMALE");
        break;

      case 2:
        tv.setText(res.getString(R.string.gender));
        tv.setTextColor(ContextCompat.getColor(activityRef.get().getApplicationContext(),R.color.text_secondary));
        child.setGender("UNKNOWN");
        break;

      default:
        break;
    }
  }

  private void showMoreOptions(final int optionsResource) {
    final String[] items = activityRef.get().getResources().getStringArray(optionsResource);

    DialogUtils.createListDialog(activityRef.get(), R.string.more_options, items,
      (dialog, which) -> {
        // The choice is matched by its label text against string resources, so the arrays must
        // reuse those exact strings. A label that matches none only closes the dialog.
        String selected = items[which];
        if (selected.equals(activityRef.get().getString(R.string.my_baby_has_arrived))) {
          Intent addBabyIntent = AddBabyActivity.newIntent(activityRef.get(),child);
          activityRef.get().startActivity(addBabyIntent);
        } else if (selected.equals(activityRef.get().getString(R.string.report_loss))) {
          Intent reportLossIntent = ReportLossActivity.newIntent(activityRef.get(), child);
          // Report loss uses request code 401 and removal uses 400; the arrival screen is started
          // without a result.
          activityRef.get().startActivityForResult(reportLossIntent, 401);
        } else if (selected.equals(activityRef.get().getString(R.string.remove_child_from_profile))) {
          Intent removeChildIntent = RemoveChildActivity.newIntent(activityRef.get(), child);
          activityRef.get().startActivityForResult(removeChildIntent, 400);
        }
        dialog.dismiss();
      })
      .show();
  }
}
