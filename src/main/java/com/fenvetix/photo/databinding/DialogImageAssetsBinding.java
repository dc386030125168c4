/*
 * Binds a layout whose root is itself the images RecyclerView, so there are no child lookups. bind
 * checks only for null and casts; root and imagesList end up as the same view.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.photo.R;

public final class DialogImageAssetsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView imagesList;

  /**
   * Private; reached only through bind, which passes the one RecyclerView for both parameters.
   */
  private DialogImageAssetsBinding(@NonNull RecyclerView root, @NonNull RecyclerView imagesList) {
    this.root = root;
    this.imagesList = imagesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static DialogImageAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parses with no parent and leaves the list detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.dialog_image_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageAssetsBinding bind(@NonNull View rootView) {
    // Explicit null check, because no lookup here would otherwise catch a null argument before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView imagesList = (RecyclerView) rootView;

    return new DialogImageAssetsBinding((RecyclerView) rootView, imagesList);
  }
}
