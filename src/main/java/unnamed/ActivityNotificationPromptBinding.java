/*
 * Exposes the notification prompt's root LinearLayout, its content container and its two buttons
 * as final fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each child by id before building the instance, so a binding never exists with a missing
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_notification_prompt: the push notification prompt's content and its continue and skip buttons.
 */
public final class ActivityNotificationPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button skipBtn;

  private ActivityNotificationPromptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull Button continueBtn, @NonNull Button skipBtn) {
    this.rootView = rootView;
    this.content = content;
    this.continueBtn = continueBtn;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later with addView lets the root take the parent's layout
    // params even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_notification_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, continueBtn, skipBtn, and the first null one ends the
    // block with id still set to it. If continueBtn is absent, the message ends in id/continueBtn
    // and skipBtn is not checked.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // therefore fails with a ClassCastException rather than the missing-view exception.
      return new ActivityNotificationPromptBinding((LinearLayout) rootView, content, continueBtn, skipBtn);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
