/*
 * Inflates or wraps the birth_preference_footer_2 layout and exposes its LinearLayout root, a
 * LinearLayout child birthPreferenceNavButtonLabor and a TextView createPdf. inflate builds the
 * tree and delegates to bind. bind checks the two children in that order and throws
 * NullPointerException naming the first missing one.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BirthPreferenceFooter2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthPreferenceNavButtonLabor;

  @NonNull
  public final TextView createPdf;

  private BirthPreferenceFooter2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthPreferenceNavButtonLabor, @NonNull TextView createPdf) {
    this.rootView = rootView;
    this.birthPreferenceNavButtonLabor = birthPreferenceNavButtonLabor;
    this.createPdf = createPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceFooter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preference_footer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceFooter2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_preference_nav_button_labor;
      // The generic lookup casts on assignment, so a non-LinearLayout view under this id throws
      // ClassCastException.
      LinearLayout birthPreferenceNavButtonLabor = ViewBindings.findChildViewById(rootView, id);
      if (birthPreferenceNavButtonLabor == null) {
        break missingId;
      }

      // Checked only after the labor button is found, so when both are missing the message names
      // birth_preference_nav_button_labor.
      id = R.id.create_pdf;
      TextView createPdf = ViewBindings.findChildViewById(rootView, id);
      if (createPdf == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BirthPreferenceFooter2Binding((LinearLayout) rootView,
          birthPreferenceNavButtonLabor, createPdf);
    }
    // id still holds the lookup that returned null, because each break comes right after its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
