/*
 * Binds the sleep_schedule layout, whose root is a SleepScheduleView, and exposes eleven text
 * views from it as fields. bind looks them up in the order the fields are declared and returns a
 * holder only when all eleven are found; otherwise it throws a NullPointerException that names the
 * first id it could not find. SleepScheduleFragmentBinding also uses this class as a nested
 * binding: it passes the view it found under R.id.sleep_schedule to bind, so the same checks run
 * on that included copy.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule.SleepScheduleView;

public final class SleepScheduleBinding implements ViewBinding {
  @NonNull
  private final SleepScheduleView rootView;

  @NonNull
  public final TextView afternoon;

  @NonNull
  public final TextView evening;

  @NonNull
  public final TextView morning;

  @NonNull
  public final TextView night;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView firstBlock;

  @NonNull
  public final TextView secondBlock;

  @NonNull
  public final TextView thirdBlock;

  private SleepScheduleBinding(@NonNull SleepScheduleView rootView, @NonNull TextView afternoon,
      @NonNull TextView evening, @NonNull TextView morning, @NonNull TextView night,
      @NonNull TextView total, @NonNull TextView title, @NonNull TextView label,
      @NonNull TextView scheduleText, @NonNull TextView firstBlock, @NonNull TextView secondBlock,
      @NonNull TextView thirdBlock) {
    this.rootView = rootView;
    this.afternoon = afternoon;
    this.evening = evening;
    this.morning = morning;
    this.night = night;
    this.total = total;
    this.title = title;
    this.label = label;
    this.scheduleText = scheduleText;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.thirdBlock = thirdBlock;
  }

  @Override
  @NonNull
  public SleepScheduleView getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params. Attaching happens in the next
    // step, and a null parent combined with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.sleep_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The checks stop at the first failure: if morning and third_block are both missing, id is
    // R.id.morning when the break happens, and only that name reaches the exception.
    missingId: {
      id = R.id.afternoon;
      TextView afternoon = ViewBindings.findChildViewById(rootView, id);
      if (afternoon == null) {
        break missingId;
      }

      id = R.id.evening;
      TextView evening = ViewBindings.findChildViewById(rootView, id);
      if (evening == null) {
        break missingId;
      }

      id = R.id.morning;
      TextView morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.night;
      TextView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      // The local names follow the fields, while the ids use the layout's underscore form, such as
      // schedule_text for scheduleText.
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.first_block;
      TextView firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.second_block;
      TextView secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      id = R.id.third_block;
      TextView thirdBlock = ViewBindings.findChildViewById(rootView, id);
      if (thirdBlock == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout's root is not a SleepScheduleView,
      // the cast throws ClassCastException even though every child was found.
      return new SleepScheduleBinding((SleepScheduleView) rootView, afternoon, evening, morning,
          night, total, title, label, scheduleText, firstBlock, secondBlock, thirdBlock);
    }
    // This line runs only after a break, so id still holds the value assigned just before the
    // failed lookup, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
