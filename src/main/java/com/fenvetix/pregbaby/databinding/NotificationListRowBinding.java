/*
 * Gives typed access to the views of the notification_list_row layout, whose root is a
 * ConstraintLayout holding an icon and a text. The two inflate methods build the layout and pass
 * its root to bind. Callers can also pass an existing view to bind directly. bind looks up each
 * required child by id and builds the object. The object holds only these view references, which
 * are final and set once in the private constructor.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class NotificationListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout notificationBackground;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationText;

  private NotificationListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notificationBackground, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.notificationBackground = notificationBackground;
    this.notificationIcon = notificationIcon;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters from a parent are applied, and the caller must add
    // getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so root is the layout's own
    // root view rather than the parent. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.notification_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    missingId: {
      // The root itself serves as notificationBackground, so getRoot and this field return the
      // same view. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout notificationBackground = (ConstraintLayout) rootView;

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new NotificationListRowBinding((ConstraintLayout) rootView, notificationBackground,
          notificationIcon, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id is the first lookup that failed. For
    // example, with the icon present and the text absent, the message carries the resource name of
    // notification_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
