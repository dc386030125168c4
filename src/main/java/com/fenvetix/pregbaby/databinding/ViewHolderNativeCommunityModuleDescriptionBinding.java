/*
 * Wraps an inflated layout whose root is itself a MaterialTextView, and exposes that one view both
 * as the root and as the text field. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or hand an existing view to bind directly.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderNativeCommunityModuleDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView root;

  @NonNull
  public final MaterialTextView text;

  private ViewHolderNativeCommunityModuleDescriptionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityModuleDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityModuleDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_native_community_module_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityModuleDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a MaterialTextView; otherwise root and text
    // hold the same object.
    MaterialTextView textView = (MaterialTextView) rootView;

    return new ViewHolderNativeCommunityModuleDescriptionBinding((MaterialTextView) rootView, textView);
  }
}
