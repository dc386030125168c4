/*
 * Inflates or wraps the birth_preference_list_header_1 layout, whose LinearLayout root is the only
 * view this binding exposes, through getRoot.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class BirthPreferenceListHeader1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BirthPreferenceListHeader1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceListHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceListHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.birth_preference_list_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceListHeader1Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child views to look up, so only this cast can fail, with ClassCastException if
    // the root is not a LinearLayout.
    return new BirthPreferenceListHeader1Binding((LinearLayout) rootView);
  }
}
