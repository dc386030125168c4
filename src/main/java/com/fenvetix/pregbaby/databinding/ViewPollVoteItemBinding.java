/*
 * Binds the view_poll_vote_item layout, whose root is itself a MaterialRadioButton with no child
 * views to look up. bind only checks for null and casts the root, so getRoot is the one handle
 * callers use.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ViewPollVoteItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private ViewPollVoteItemBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachToRoot is false; when asked, attaching
    // happens below.
    View root = inflater.inflate(R.layout.view_poll_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollVoteItemBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so this explicit check is the only validation before the cast; a
    // root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPollVoteItemBinding((MaterialRadioButton) rootView);
  }
}
