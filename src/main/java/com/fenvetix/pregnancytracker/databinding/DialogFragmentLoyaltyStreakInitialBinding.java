/*
 * Gives typed access to the inflated dialog_fragment_loyalty_streak_initial tree: its close icon,
 * message text, step indicator container and got-it button. inflate builds the tree and passes the
 * root to bind. bind finds those four views in a fixed order and creates the instance only when
 * all of them are present.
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
 * Binding for dialog_fragment_loyalty_streak_initial: close button, message, the streak's step dots and the got-it button. bind throws on the first missing view, so no field is ever null.
 */
public final class DialogFragmentLoyaltyStreakInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  /**
   * Held as a LinearLayout; bind finds it but does not add or change any of its children.
   */
  @NonNull
  public final LinearLayout stepIndicatorContainer;

  @NonNull
  public final MaterialButton gotItButton;

  private DialogFragmentLoyaltyStreakInitialBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView message, @NonNull LinearLayout stepIndicatorContainer, @NonNull MaterialButton gotItButton) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.stepIndicatorContainer = stepIndicatorContainer;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so only the branch below adds the view; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_loyalty_streak_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoyaltyStreakInitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the view being sought, so the error names the first missing one in the order
      // close, message, step_indicator_container, got_it_button.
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

      id = R.id.step_indicator_container;
      LinearLayout stepIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      MaterialButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogFragmentLoyaltyStreakInitialBinding((LinearLayout) rootView, close, message, stepIndicatorContainer, gotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
