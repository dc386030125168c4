/*
 * Wraps the view_app_rater_dialog layout, a RelativeLayout root holding a title, message, image,
 * divider, positive and negative buttons, and a spacer between the buttons. inflate inflates the
 * layout and passes it to bind, and bind can also be used alone on an inflated tree. bind looks up
 * seven children by id in a fixed order, casts the root and builds the binding. If a child is
 * missing, it throws, naming the first id it could not find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewAppRaterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * divider is typed as a plain View, so a view of any type with that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Space positiveNegativeButtonSpacer;

  /**
   * root is the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private ViewAppRaterDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull TextView message, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull Space positiveNegativeButtonSpacer,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.positiveNegativeButtonSpacer = positiveNegativeButtonSpacer;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppRaterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppRaterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent. Attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.view_app_rater_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppRaterDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // The id variable is set before each lookup so the code after the block can report the one
    // that failed. For example, a missing negative_button stops the search there, and the message
    // names negative_button.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.positive_negative_button_spacer;
      Space positiveNegativeButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (positiveNegativeButtonSpacer == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a RelativeLayout, ClassCastException is
      // thrown here, before the title lookup runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewAppRaterDialogBinding((RelativeLayout) rootView, divider, image, message,
          negativeButton, positiveButton, positiveNegativeButtonSpacer, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
