/*
 * Runs the add-pregnancy screen. After ButterKnife binds its views, it plays a confetti burst,
 * builds a date picker preset to a due date computed from today, and, if remote config allows it,
 * shows an opt-in checkbox with linked text. A due date comes either from the picker or from
 * setDueDate, and both enable the Get Started button. Submitting, asking for a due-date
 * calculation and cancelling are passed to the host activity, which is cast to PregnancyCallback.
 * dueDateCalendar is shared state read by the picker listeners, setDueDate and addPregnancy.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.PregBabyDatePickerDialog;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.DateUtil;
import com.fenvetix.pregbaby.util.PregBabyViewUtils;
import com.fenvetix.pregbaby.util.ProgressButton;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class AddPregnancyFragment extends BaseFragment {
  /**
   * Current due date: replaced by setDueDate, changed in place by the picker, and passed as-is to
   * onPregnancySubmitted.
   */
  private Calendar dueDateCalendar;

  KonfettiView konfettiView;

  EditText dueDate;

  ProgressButton getStarted;

  int white;

  int confettiColor1;

  int confettiColor2;

  int confettiColor3;

  int confettiColor4;

  int confettiColor5;

  int confettiColor6;

  LinearLayout coRegContainer;

  TextView coRegText;

  CheckBox coregCheckBox;

  /**
   * Created in onViewCreated, and onClickDueDate and setDueDate dereference it, so neither may run
   * before the view exists.
   */
  private PregBabyDatePickerDialog datePickerDialog;
  private PregnancyCallback callback;

  private void enableGetStarted() {
    getStarted.setEnabled(true);
    getStarted.setTextColor(white);
  }

  private void setupCoRegText() {
    // When the flag is off, the container keeps whatever visibility the layout gives it.
    if (remoteConfig.getCoRegAddPreg()) {
      coRegContainer.setVisibility(View.VISIBLE);
      coRegText.setMovementMethod(LinkMovementMethod.getInstance());
      // The HTML from remote config is turned into spans, then each URLSpan is swapped through
      // LinkSpanConverter; the LinkMovementMethod set above is what lets those links respond to
      // taps.
      coRegText.setText(SpanUtil.replaceAll(SpanUtil.fromHtml(remoteConfig.getCoRegText()), URLSpan.class, new SpanUtil.LinkSpanConverter()));
    }
  }

  private void setupDatePicker() {
    // The picker starts on the date convertMenstrualDateToDueDate returns for the start of today.
    Calendar startDate = DateUtil.convertMenstrualDateToDueDate(getContext(), DateUtil.getStartOfDayToday());
    dueDateCalendar = startDate;

    datePickerDialog = new PregBabyDatePickerDialog(
      getContext(),
      (view, year, month, dayOfMonth) -> {
        // The lambda reads the field, so it updates whichever Calendar is current, including one
        // handed in by setDueDate. Month is zero-based in both DatePicker and Calendar, and
        // time-of-day fields are left as they were.
        dueDateCalendar.set(year, month, dayOfMonth);

        dueDate.setText(BCDateTimeFormatUtil.getShortDateString(dueDateCalendar.getTime(), getContext()));
        enableGetStarted();

        // Make sure keyboard isn't in the screen anymore
        PregBabyViewUtils.clearFocusAndHideKeyboard(getContext(), dueDate.getWindowToken());
      },
      dueDateCalendar.get(Calendar.YEAR),
      dueDateCalendar.get(Calendar.MONTH),
      dueDateCalendar.get(Calendar.DAY_OF_MONTH));
    // Resets the picker to the stored date on every dismiss, so a date scrolled to but not
    // confirmed is not shown the next time it opens.
    datePickerDialog.setOnDismissListener(
      dialog -> datePickerDialog.getDatePicker().updateDate(
        dueDateCalendar.get(Calendar.YEAR), dueDateCalendar.get(Calendar.MONTH), dueDateCalendar.get(Calendar.DAY_OF_MONTH)));

    setDatePickerLimits(datePickerDialog);

    datePickerDialog.setTitle("");
    datePickerDialog.setCancelable(true);
  }

  private void startConfetti() {
    ParticleSystem party =  konfettiView.build();
    party.addColors(new int[]{
      confettiColor1,
      confettiColor2,
      confettiColor3,
      confettiColor4,
      confettiColor5,
      confettiColor6});
    party.setDirection(0.0, 359.0);
    party.setSpeed(3f, 5f);
    party.setFadeOutEnabled(true);
    party.setTimeToLive(6000L);
    party.addShapes(Shape.RECT, Shape.CIRCLE);
    party.addSizes(new Size(12, 5f));
    party.setPosition(-50f, Float.valueOf(getResources().getDisplayMetrics().widthPixels + 50f), -50f, -50f);
    // Streams 150 particles per second for 6000 ms; each lives up to 6000 ms and fades out.
    party.streamFor(150, 6000L);
  }

  void addPregnancy() {
    // The spinner stays on until the host calls setGetStartedLoading(false). The checkbox state is
    // sent as the callback's second argument.
    setGetStartedLoading(true);
    callback.onPregnancySubmitted(dueDateCalendar, coregCheckBox.isChecked());
  }

  public void setGetStartedLoading(boolean loading) {
    // getStarted is null before binding and after unbind, when a late call from the host would
    // otherwise crash.
    if (getStarted != null) {
      getStarted.setLoadingState(loading);
    }
  }

  void cancelTransition() {
    getActivity().finish();
  }

  public void decideDueDate() {
    callback.onCalculateDueDate();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // callback stays null when the fragment is attached to any other context. The cast throws
    // ClassCastException if the activity does not implement PregnancyCallback.
    if (context instanceof AddPregnancyActivity) {
      callback = (PregnancyCallback) context;
    }
  }

  public void onClickDueDate() {
    datePickerDialog.show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_add_pregnancy, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because the three setup calls use the bound views and colors.
    ButterKnife.bind(this, view);

    startConfetti();
    setupDatePicker();
    setupCoRegText();
  }

  // Restricts the selectable range from today up to the latest allowed due date
  private void setDatePickerLimits(DatePickerDialog dueDatePickerDialog) {
    // The minimum is the start of today, unadjusted. The maximum starts from the adjusted date and is
    // moved to the end of its day.
    Calendar tomorrowCal = DateUtil.getStartOfDayToday();
    dueDatePickerDialog.getDatePicker().setMinDate(
      tomorrowCal.getTimeInMillis());

    // The maximum uses the same computed date as the picker's starting value, so the preset due
    // date is also the last selectable day.
    Calendar min = DateUtil.getEndOfDay(DateUtil.convertMenstrualDateToDueDate(getContext(), DateUtil.getStartOfDayToday()));
    dueDatePickerDialog.getDatePicker().setMaxDate(
      min.getTimeInMillis());
  }

  public void setDueDate(Calendar dueDate) {
    // The Calendar is kept by reference, so later picker choices change the caller's object.
    dueDateCalendar = dueDate;
    String s = BCDateTimeFormatUtil.getShortDateString(dueDate.getTime(), getContext());
    this.dueDate.setText(s);
    enableGetStarted();
    // Syncs the picker so that reopening it shows the new date.
    datePickerDialog.getDatePicker()
        .updateDate(dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH));
  }

  public interface PregnancyCallback {
    void onPregnancySubmitted(Calendar dueDate, boolean shouldShowReview);
    void onCalculateDueDate();
  }
}
