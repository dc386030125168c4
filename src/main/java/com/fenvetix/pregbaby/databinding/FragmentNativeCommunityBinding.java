/*
 * Wraps the fragment_native_community layout, whose FrameLayout root holds a RecyclerView and a
 * ProgressBar, and builds the wrapper through bind either after inflating or from an existing
 * view. Lookups fail fast with the missing id's resource name in the exception message.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentNativeCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout frameRoot;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ProgressBar progress;

  private FragmentNativeCommunityBinding(@NonNull FrameLayout frameRoot,
      @NonNull FrameLayout container, @NonNull RecyclerView content, @NonNull ProgressBar progress) {
    this.frameRoot = frameRoot;
    this.container = container;
    this.content = content;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return frameRoot;
  }

  @NonNull
  public static FragmentNativeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, if asked, adds the root to parent afterwards; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_native_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root itself, cast once rather than looked up as a child, so
      // container and getRoot() refer to the same FrameLayout and this step never breaks out of
      // the block.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      // findChildViewById is generic, so a view with this id of another type fails with
      // ClassCastException at this assignment rather than being reported as missing.
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentNativeCommunityBinding((FrameLayout) rootView, container, content,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
