/*
 * Wraps the employer_dropdown_item_line layout, whose root is a lone TextView, so getRoot and the
 * employer field return the same view object.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class EmployerDropdownItemLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView employer;

  private EmployerDropdownItemLineBinding(@NonNull TextView rootView, @NonNull TextView employer) {
    this.rootView = rootView;
    this.employer = employer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployerDropdownItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployerDropdownItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the root is added only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.employer_dropdown_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployerDropdownItemLineBinding bind(@NonNull View rootView) {
    // No id lookup happens here to fail first, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the employer text view; a root of another class throws ClassCastException
    // at this cast.
    TextView employer = (TextView) rootView;

    return new EmployerDropdownItemLineBinding((TextView) rootView, employer);
  }
}
