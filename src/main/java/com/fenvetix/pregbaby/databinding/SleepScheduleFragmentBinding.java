/*
 * Binds sleep_schedule_fragment, a ScrollView root with a header, two summary texts and an
 * included sleep_schedule block. bind checks the header first, then the included block, then the
 * two summaries. It builds the nested SleepScheduleBinding as soon as the block is found, so a
 * missing view inside the block is reported before the summaries are ever checked.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class SleepScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView header;

  /**
   * This is the same view as the root, because bind casts rootView rather than searching for it.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * The nested holder for the included block gives callers its eleven text views without another
   * lookup.
   */
  @NonNull
  public final SleepScheduleBinding sleepSchedule;

  @NonNull
  public final TextView summary1;

  @NonNull
  public final TextView summary2;

  private SleepScheduleFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView header,
      @NonNull ScrollView scroll, @NonNull SleepScheduleBinding sleepSchedule,
      @NonNull TextView summary1, @NonNull TextView summary2) {
    this.rootView = rootView;
    this.header = header;
    this.scroll = scroll;
    this.sleepSchedule = sleepSchedule;
    this.summary1 = summary1;
    this.summary2 = summary2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepScheduleFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      ScrollView scroll = (ScrollView) rootView;

      id = R.id.sleep_schedule;
      // Only the include's root is found here. Its eleven children are checked by
      // SleepScheduleBinding.bind, which throws its own NullPointerException naming the child that
      // is missing.
      View sleepSchedule = ViewBindings.findChildViewById(rootView, id);
      if (sleepSchedule == null) {
        break missingId;
      }
      SleepScheduleBinding binding_sleepSchedule = SleepScheduleBinding.bind(sleepSchedule);

      id = R.id.summary1;
      TextView summary1 = ViewBindings.findChildViewById(rootView, id);
      if (summary1 == null) {
        break missingId;
      }

      id = R.id.summary2;
      TextView summary2 = ViewBindings.findChildViewById(rootView, id);
      if (summary2 == null) {
        break missingId;
      }

      return new SleepScheduleFragmentBinding((ScrollView) rootView, header, scroll,
          binding_sleepSchedule, summary1, summary2);
    }
    // This line is reached only by a break out of the block above. A failure inside the nested
    // bind propagates straight out and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
