/*
 * Holds direct references to the five required child views of the lullaby_notification layout and
 * its RelativeLayout root. Both inflate overloads build the view tree and pass it to bind, which
 * looks up each child by id in a fixed order. The holder is built only when all five lookups
 * succeed; otherwise bind throws with the name of the first id that was not found.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class LullabyNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView playPauseView;

  @NonNull
  public final ImageView removeView;

  @NonNull
  public final TextView titleView;

  private LullabyNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView iconView,
      @NonNull ImageView playPauseView, @NonNull ImageView removeView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.iconView = iconView;
    this.playPauseView = playPauseView;
    this.removeView = removeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LullabyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LullabyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so root is always the
    // layout's own top view and never the parent; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.lullaby_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LullabyNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that was not found,
    // which skips the construction below.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.playPauseView;
      ImageView playPauseView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.removeView;
      ImageView removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LullabyNotificationBinding((RelativeLayout) rootView, buttonContainer, iconView,
          playPauseView, removeView, titleView);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
