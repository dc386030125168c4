/*
 * Binds a LinearLayout-rooted layout with two required MaterialTextView children, descriptionView
 * and titleView. bind resolves descriptionView first and titleView second. The first one not found
 * stops the block, and its resource name goes into a NullPointerException message. The inflate
 * overloads differ only in whether a parent is supplied and whether the root is added to it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewHolderNativeCommunityWelcomeModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Both text fields share a type, so only their IDs decide which view lands in which field.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView descriptionView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleView;

  private ViewHolderNativeCommunityWelcomeModuleBinding(@NonNull LinearLayout rootView,
      @NonNull com.google.android.material.textview.MaterialTextView descriptionView,
      @NonNull com.google.android.material.textview.MaterialTextView titleView) {
    this.root = rootView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderNativeCommunityWelcomeModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNativeCommunityWelcomeModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView below adds the root only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_holder_native_community_welcome_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNativeCommunityWelcomeModuleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.descriptionView;
      com.google.android.material.textview.MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.google.android.material.textview.MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after both children are found.
      return new ViewHolderNativeCommunityWelcomeModuleBinding((LinearLayout) rootView,
          descriptionView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
