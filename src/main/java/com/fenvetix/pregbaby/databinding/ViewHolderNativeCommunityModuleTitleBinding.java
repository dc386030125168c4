/*
 * Binds a layout whose root is a single MaterialTextView, so the getRoot view and the text field
 * are the same object. Both inflate overloads finish in bind, which only null-checks and casts the
 * root; there are no child lookups that could fail.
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

public final class ViewHolderNativeCommunityModuleTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView root;

  @NonNull
  public final MaterialTextView text;

  private ViewHolderNativeCommunityModuleTitleBinding(@NonNull MaterialTextView rootView,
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
  public static ViewHolderNativeCommunityModuleTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityModuleTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot is false and attaching
    // happens below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_native_community_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityModuleTitleBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException whose message names
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView textView = (MaterialTextView) rootView;

    return new ViewHolderNativeCommunityModuleTitleBinding((MaterialTextView) rootView, textView);
  }
}
