/*
 * Holds direct references to the marbleModuleGroup, view and weekText children of the
 * marble_fragment layout, whose root must be a ConstraintLayout. The inflate overloads create the
 * tree without attaching it, add it to the parent only when asked, and then call bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class MarbleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group marbleModuleGroup;

  @NonNull
  public final View view;

  @NonNull
  public final TextView weekText;

  private MarbleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group marbleModuleGroup, @NonNull View view, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.marbleModuleGroup = marbleModuleGroup;
    this.view = view;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarbleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarbleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the manual addView below keeps the returned root as the
    // layout's top view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marble_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarbleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id set to the missing one for the
    // message below.
    missingId: {
      id = R.id.marbleModuleGroup;
      // A Group is a child view of the ConstraintLayout, so findChildViewById finds it the same
      // way as any other child.
      Group marbleModuleGroup = ViewBindings.findChildViewById(rootView, id);
      if (marbleModuleGroup == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new MarbleFragmentBinding((ConstraintLayout) rootView, marbleModuleGroup, view,
          weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
