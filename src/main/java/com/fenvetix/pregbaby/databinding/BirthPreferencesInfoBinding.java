/*
 * Binds the birth_preferences_info layout, whose root is a LinearLayout with no child views
 * exposed, so the binding holds only the root.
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

public final class BirthPreferencesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BirthPreferencesInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preferences_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencesInfoBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is that rootView itself is non-null; the cast below
    // then requires a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BirthPreferencesInfoBinding((LinearLayout) rootView);
  }
}
