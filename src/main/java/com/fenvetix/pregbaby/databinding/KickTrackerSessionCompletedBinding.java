/*
 * Binds kick_tracker_session_completed to its title text and two buttons under a LinearLayout
 * root. The inflate overloads inflate the layout and hand it to bind, which finds each child by
 * id. bind returns a binding only when all three exist, so the fields are never null.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for kick_tracker_session_completed, the older kick counter's end-of-session screen: the
 * title (time is up or overtime), the continue-to-calendar button and the close button.
 */
public final class KickTrackerSessionCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title is a plain TextView. bind sets no text, so whatever the layout holds shows until a
   * caller changes it.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final Button goToCalendar;

  @NonNull
  public final Button closeButton;

  /**
   * goToCalendar and closeButton are both Buttons in adjacent positions, so swapping them compiles
   * but crosses their fields.
   */
  private KickTrackerSessionCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull Button goToCalendar,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.goToCalendar = goToCalendar;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickTrackerSessionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickTrackerSessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that root is the layout's own LinearLayout; inflating with true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.kick_tracker_session_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickTrackerSessionCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is looked up first, so if both it and close_button were gone, the exception would
      // name title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.go_to_calendar;
      Button goToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (goToCalendar == null) {
        break missingId;
      }
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // This cast fails with ClassCastException for any root that is not a LinearLayout.
      return new KickTrackerSessionCompletedBinding((LinearLayout) rootView, title, goToCalendar,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
