/*
 * Wraps the view_is_it_safe_detail_title layout, whose root is a RelativeLayout, with typed fields
 * for a safety icon, two text views, an inner container and the root itself. inflate builds the
 * view tree and passes it to bind. bind checks four child ids in order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewIsItSafeDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSafety;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a child lookup, so it
   * and getRoot always refer to one view.
   */
  @NonNull
  public final RelativeLayout isItSafeContainer;

  @NonNull
  public final TextView textViewSafetyType;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RelativeLayout viewContainer;

  private ViewIsItSafeDetailTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconSafety, @NonNull RelativeLayout isItSafeContainer,
      @NonNull TextView textViewSafetyType, @NonNull TextView textViewTitle,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.iconSafety = iconSafety;
    this.isItSafeContainer = isItSafeContainer;
    this.textViewSafetyType = textViewSafetyType;
    this.textViewTitle = textViewTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIsItSafeDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIsItSafeDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root comes back; a non-null parent only lends
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.view_is_it_safe_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIsItSafeDetailTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_safety;
      ImageView iconSafety = ViewBindings.findChildViewById(rootView, id);
      if (iconSafety == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs before the remaining
      // lookups.
      RelativeLayout isItSafeContainer = (RelativeLayout) rootView;

      id = R.id.text_view_safety_type;
      TextView textViewSafetyType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSafetyType == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // viewContainer is a separate RelativeLayout found under the root, not the root itself.
      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ViewIsItSafeDetailTitleBinding((RelativeLayout) rootView, iconSafety,
          isItSafeContainer, textViewSafetyType, textViewTitle, viewContainer);
    }
    // id holds the last value assigned before the break; for example, it is R.id.text_view_title
    // when the icon and the safety-type text were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
