/*
 * Inflates or wraps the birth_preference_checkbox layout and exposes its root, a
 * BirthPreferenceCheckboxView, along with nested bindings for its footer and header. inflate
 * creates the views and hands them to bind, and callers can also call bind directly on an existing
 * tree. bind looks up each required child by id and passes it to that nested binding's own bind.
 * On the first missing id it throws NullPointerException, so any returned instance has all fields
 * non-null.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceCheckboxView;

public final class BirthPreferenceCheckboxBinding implements ViewBinding {
  @NonNull
  private final BirthPreferenceCheckboxView rootView;

  /**
   * Wraps the child with id birth_footer; the views inside it are resolved by
   * BirthPreferencesFooterBinding.bind, not here.
   */
  @NonNull
  public final BirthPreferencesFooterBinding birthFooter;

  @NonNull
  public final BirthPreferencesHeaderBinding birthHeader;

  private BirthPreferenceCheckboxBinding(@NonNull BirthPreferenceCheckboxView rootView,
      @NonNull BirthPreferencesFooterBinding birthFooter,
      @NonNull BirthPreferencesHeaderBinding birthHeader) {
    this.rootView = rootView;
    this.birthFooter = birthFooter;
    this.birthHeader = birthHeader;
  }

  @Override
  @NonNull
  public BirthPreferenceCheckboxView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the add happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preference_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_footer;
      View birthFooter = ViewBindings.findChildViewById(rootView, id);
      if (birthFooter == null) {
        break missingId;
      }
      // The footer is bound before the header is looked up, so a footer missing its own views
      // fails first, inside the nested bind.
      BirthPreferencesFooterBinding birthFooterBinding = BirthPreferencesFooterBinding.bind(birthFooter);

      id = R.id.birth_header;
      View birthHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthHeader == null) {
        break missingId;
      }
      BirthPreferencesHeaderBinding birthHeaderBinding = BirthPreferencesHeaderBinding.bind(birthHeader);

      // Throws ClassCastException if the layout's root is not a BirthPreferenceCheckboxView.
      return new BirthPreferenceCheckboxBinding((BirthPreferenceCheckboxView) rootView,
          birthFooterBinding, birthHeaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
