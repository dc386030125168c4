/*
 * Inflates or wraps the reminder dialog's layout and hands back typed, final references to its
 * message and two buttons. Both inflate overloads end in bind, which looks up each view under the
 * root and builds the binding, so callers can read the fields right after inflating.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_fragment_reminder: the reminder's message and its two answers (remind me, not now). bind throws on the first missing view, so no field is ever null.
 */
public final class DialogFragmentReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton remindMe;

  @NonNull
  public final MaterialButton notNow;

  private DialogFragmentReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull MaterialButton remindMe, @NonNull MaterialButton notNow) {
    this.rootView = rootView;
    this.message = message;
    this.remindMe = remindMe;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params and the inflated root itself
    // comes back for bind; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id it searched for, so the throw
    // below names the first missing view, checked in the order message, remind_me, not_now.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.remind_me;
      MaterialButton remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.not_now;
      MaterialButton notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      // The cast needs the bound view to be the layout's root LinearLayout; any other root type
      // throws ClassCastException.
      return new DialogFragmentReminderBinding((LinearLayout) rootView, message, remindMe, notNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
