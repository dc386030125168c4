/*
 * Wraps the tools_module_item layout: a ConstraintLayout root with an icon, a title text and a
 * description text. inflate builds the tree and passes it to bind. bind casts the root, then looks
 * up three children, and returns a binding only if all of them are present.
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

public final class ToolsModuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * toolLayout is the root view itself, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final TextView toolsDescription;

  @NonNull
  public final ImageView toolsIcon;

  @NonNull
  public final TextView toolsTitle;

  private ToolsModuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolLayout, @NonNull TextView toolsDescription,
      @NonNull ImageView toolsIcon, @NonNull TextView toolsTitle) {
    this.rootView = rootView;
    this.toolLayout = toolLayout;
    this.toolsDescription = toolsDescription;
    this.toolsIcon = toolsIcon;
    this.toolsTitle = toolsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsModuleItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked. No id is set yet, and no break can happen before the first
      // assignment below.
      ConstraintLayout toolLayout = (ConstraintLayout) rootView;

      // Lookup order is description, then icon, then title; the first absent one is the id that
      // gets reported.
      id = R.id.toolsDescription;
      TextView toolsDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolsDescription == null) {
        break missingId;
      }

      id = R.id.toolsIcon;
      ImageView toolsIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolsIcon == null) {
        break missingId;
      }

      id = R.id.toolsTitle;
      TextView toolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitle == null) {
        break missingId;
      }

      return new ToolsModuleItemBinding((ConstraintLayout) rootView, toolLayout, toolsDescription,
          toolsIcon, toolsTitle);
    }
    // getResourceName turns the int id into its full resource name, in package:type/entry form, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
