/*
 * Gives typed access to the inflated dialog_fragment_loyalty_streak_failed tree: its close icon,
 * message text and the count-me-in and maybe-later buttons. inflate builds the tree and passes the
 * root to bind. bind finds those four views in a fixed order and creates the instance only when it
 * has found every one of them.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_fragment_loyalty_streak_failed: close button, the missed-days message and the count-me-in and maybe-later buttons. bind throws on the first missing view, so no field is ever null.
 */
public final class DialogFragmentLoyaltyStreakFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * bind sets no text on message; it shows whatever the layout gives until a caller changes it.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton countMeInButton;

  @NonNull
  public final MaterialButton maybeLaterButton;

  private DialogFragmentLoyaltyStreakFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView message, @NonNull MaterialButton countMeInButton, @NonNull MaterialButton maybeLaterButton) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.countMeInButton = countMeInButton;
    this.maybeLaterButton = maybeLaterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root takes no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the branch below adds the view when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_loyalty_streak_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup; if count_me_in_button and maybe_later_button are both
      // absent, the message names count_me_in_button, the earlier of the two.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.count_me_in_button;
      MaterialButton countMeInButton = ViewBindings.findChildViewById(rootView, id);
      if (countMeInButton == null) {
        break missingId;
      }

      id = R.id.maybe_later_button;
      MaterialButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed; any other root type
      // throws ClassCastException.
      return new DialogFragmentLoyaltyStreakFailedBinding((LinearLayout) rootView, close, message, countMeInButton, maybeLaterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
