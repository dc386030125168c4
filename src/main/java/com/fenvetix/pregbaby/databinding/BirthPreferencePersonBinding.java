/*
 * Inflates or wraps the birth_preference_person layout and exposes its LinearLayout root with an
 * ImageView btnRemove, an EditText personName and a TextView personTitle. inflate builds the tree
 * and delegates to bind. bind looks up the three children in that order and throws
 * NullPointerException naming the first missing one, so a returned instance has no null fields.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BirthPreferencePersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText personName;

  @NonNull
  public final TextView personTitle;

  private BirthPreferencePersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
      @NonNull EditText personName, @NonNull TextView personTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.personName = personName;
    this.personTitle = personTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add below runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.birth_preference_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencePersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_remove;
      // The generic lookup casts on assignment, so a non-ImageView under this id throws
      // ClassCastException.
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Checked only after btn_remove is found, so when both are missing the message names
      // btn_remove.
      id = R.id.person_name;
      EditText personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_title;
      TextView personTitle = ViewBindings.findChildViewById(rootView, id);
      if (personTitle == null) {
        break missingId;
      }

      return new BirthPreferencePersonBinding((LinearLayout) rootView, btnRemove, personName,
          personTitle);
    }
    // id still holds the failed lookup, because each break follows its own null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
