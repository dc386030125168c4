/*
 * Gives typed access to the fragment_no_child layout: a birth date field, a ProgressButton from
 * the app's util package, a checkbox and a due-date text view under a LinearLayout root. Both
 * inflate overloads delegate to bind, which requires all four children. Otherwise it throws a
 * NullPointerException naming the first absent id in the order birth_date, button_add_child,
 * precon_check_box, text_view_calculate_due_date.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.ProgressButton;

public final class FragmentNoChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout linearRoot;

  @NonNull
  public final EditText birthDate;

  /**
   * Custom view type from the app itself; bind only requires that a view with id button_add_child
   * exists and can be cast to this type.
   */
  @NonNull
  public final ProgressButton buttonAddChild;

  @NonNull
  public final CheckBox preconCheckBox;

  @NonNull
  public final TextView textViewCalculateDueDate;

  /**
   * Called only from bind, once all four lookups are non-null.
   */
  private FragmentNoChildBinding(@NonNull LinearLayout linearRoot, @NonNull EditText birthDate,
      @NonNull ProgressButton buttonAddChild, @NonNull CheckBox preconCheckBox,
      @NonNull TextView textViewCalculateDueDate) {
    this.linearRoot = linearRoot;
    this.birthDate = birthDate;
    this.buttonAddChild = buttonAddChild;
    this.preconCheckBox = preconCheckBox;
    this.textViewCalculateDueDate = textViewCalculateDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return linearRoot;
  }

  @NonNull
  public static FragmentNoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fragment_no_child is always inflated detached; attachment, if any, is done by addView, so
    // the order is inflate, attach, then bind.
    View root = inflater.inflate(R.layout.fragment_no_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.birth_date;
      EditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.button_add_child;
      ProgressButton buttonAddChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddChild == null) {
        break missingId;
      }

      id = R.id.precon_check_box;
      CheckBox preconCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (preconCheckBox == null) {
        break missingId;
      }

      id = R.id.text_view_calculate_due_date;
      TextView textViewCalculateDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalculateDueDate == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only on the success path, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentNoChildBinding((LinearLayout) rootView, birthDate, buttonAddChild,
          preconCheckBox, textViewCalculateDueDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
