/*
 * Binds the widget_calendar_bold_text_display layout to typed fields: its RelativeLayout root and
 * one TextView. Inflating goes through bind, which needs the text_view_word_stage child and throws
 * a NullPointerException naming that id when it is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class WidgetCalendarBoldTextDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewWordStage;

  /**
   * Refers to the same view as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout viewCalendarOneLineDisplay;

  private WidgetCalendarBoldTextDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewWordStage,
      @NonNull RelativeLayout viewCalendarOneLineDisplay) {
    this.rootView = rootView;
    this.textViewWordStage = textViewWordStage;
    this.viewCalendarOneLineDisplay = viewCalendarOneLineDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarBoldTextDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarBoldTextDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_calendar_bold_text_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarBoldTextDisplayBinding bind(@NonNull View rootView) {
    // Tracks the id of the last looked-up child so a missing one can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the missing-view
    // error below.
    missingId: {
      id = R.id.text_view_word_stage;
      TextView textViewWordStage = ViewBindings.findChildViewById(rootView, id);
      if (textViewWordStage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout viewCalendarOneLineDisplay = (RelativeLayout) rootView;

      return new WidgetCalendarBoldTextDisplayBinding((RelativeLayout) rootView, textViewWordStage,
          viewCalendarOneLineDisplay);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
