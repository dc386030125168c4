/*
 * Gives typed access to the add-text dialog's layout: a color picker list and a text field inside
 * a ConstraintLayout root. inflate parses the layout and delegates to bind. bind returns a binding
 * only when both children are present; otherwise it throws, naming the missing one.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.photo.R;

public final class DialogAddTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView colorPicker;

  @NonNull
  public final EditText text;

  /**
   * Private; bind is the only path in, so both child references are non-null whenever a binding
   * exists.
   */
  private DialogAddTextBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView colorPicker,
      @NonNull EditText text) {
    this.root = root;
    this.colorPicker = colorPicker;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape layout params without
    // attaching; addView then attaches explicitly, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.dialog_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTextBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.colorPicker;
      // Checked first, so when both children are absent the error names colorPicker.
      RecyclerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even though both
      // children were found.
      return new DialogAddTextBinding((ConstraintLayout) rootView, colorPicker, text);
    }
    // Turns the numeric id left over from the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
