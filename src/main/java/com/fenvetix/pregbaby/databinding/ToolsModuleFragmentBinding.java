/*
 * Wraps the tools_module_fragment layout, a ConstraintLayout root holding a leaf image, a see-all
 * button, a constraint Group, message and title text views, and a RecyclerView. Callers either
 * call inflate, which inflates the layout and then binds it, or call bind directly on an existing
 * tree. bind resolves all six children in declaration order and returns a binding only when every
 * one is found. Otherwise it throws, naming the first missing id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ToolsModuleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLeaf;

  @NonNull
  public final Button seeAllTools;

  /**
   * A Group is a View in the tree, so it is found by id like the other children.
   */
  @NonNull
  public final Group toolsModuleGroup;

  @NonNull
  public final TextView toolsModuleMessage;

  @NonNull
  public final RecyclerView toolsModuleRecyclerView;

  @NonNull
  public final TextView toolsModuleTitle;

  private ToolsModuleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLeaf, @NonNull Button seeAllTools, @NonNull Group toolsModuleGroup,
      @NonNull TextView toolsModuleMessage, @NonNull RecyclerView toolsModuleRecyclerView,
      @NonNull TextView toolsModuleTitle) {
    this.rootView = rootView;
    this.imageLeaf = imageLeaf;
    this.seeAllTools = seeAllTools;
    this.toolsModuleGroup = toolsModuleGroup;
    this.toolsModuleMessage = toolsModuleMessage;
    this.toolsModuleRecyclerView = toolsModuleRecyclerView;
    this.toolsModuleTitle = toolsModuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the layout parameters without
    // adding the view. addView below attaches it only when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.tools_module_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsModuleFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Each step stores the id before the lookup, so a break leaves id pointing at the view that
    // was not found. For example, if toolsModuleMessage is absent, id is R.id.toolsModuleMessage,
    // and the RecyclerView and title lookups never run.
    missingId: {
      id = R.id.imageLeaf;
      ImageView imageLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageLeaf == null) {
        break missingId;
      }

      id = R.id.seeAllTools;
      Button seeAllTools = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTools == null) {
        break missingId;
      }

      id = R.id.toolsModuleGroup;
      Group toolsModuleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolsModuleGroup == null) {
        break missingId;
      }

      id = R.id.toolsModuleMessage;
      TextView toolsModuleMessage = ViewBindings.findChildViewById(rootView, id);
      if (toolsModuleMessage == null) {
        break missingId;
      }

      id = R.id.toolsModuleRecyclerView;
      RecyclerView toolsModuleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsModuleRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolsModuleTitle;
      TextView toolsModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsModuleTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ToolsModuleFragmentBinding((ConstraintLayout) rootView, imageLeaf, seeAllTools,
          toolsModuleGroup, toolsModuleMessage, toolsModuleRecyclerView, toolsModuleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
