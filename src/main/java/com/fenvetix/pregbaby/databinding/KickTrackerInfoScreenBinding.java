/*
 * Binds kick_tracker_info_screen to a toolbar, a header view and the info text under a
 * LinearLayout root. inflate produces the layout, and bind finds the three children by id. bind
 * returns a binding only if all three exist.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for kick_tracker_info_screen, the kick counter's instructions: the toolbar, the header padded below the status bar and the instructions text.
 */
public final class KickTrackerInfoScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound as a plain View, so padding and visibility work without a cast, but nothing specific to
   * a subclass does.
   */
  @NonNull
  public final View header;

  @NonNull
  public final TextView infoBody;

  private KickTrackerInfoScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull View header,
      @NonNull TextView infoBody) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.infoBody = infoBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickTrackerInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickTrackerInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's LinearLayout for bind. Attaching to the parent
    // happens only through addView below.
    View root = inflater.inflate(R.layout.kick_tracker_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickTrackerInfoScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run toolbar, then header, then info_body; the first missing one is the one
      // named in the exception.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.info_body;
      TextView infoBody = ViewBindings.findChildViewById(rootView, id);
      if (infoBody == null) {
        break missingId;
      }
      // This cast throws ClassCastException if bind is given a view that is not a LinearLayout.
      return new KickTrackerInfoScreenBinding((LinearLayout) rootView, toolbar, header, infoBody);
    }
    // getResourceName turns the failing id into its full name, such as one ending in id/info_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
