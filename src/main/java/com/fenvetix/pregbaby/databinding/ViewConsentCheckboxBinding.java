/*
 * Wraps the consent layout, a LinearLayout holding a CheckBox and an error TextView, and exposes
 * both children as fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks each child up by ID and fails fast if one is absent. A caller that already holds an
 * inflated root can call bind directly. Once built, the object only holds references and never
 * reassigns them.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewConsentCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final TextView consentErrorMessage;

  private ViewConsentCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox consentCheckBox, @NonNull TextView consentErrorMessage) {
    this.rootView = rootView;
    this.consentCheckBox = consentCheckBox;
    this.consentErrorMessage = consentErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the root's layout params are resolved against
    // it without adding it. The add happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_consent_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsentCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.consentCheckBox;
      CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.consentErrorMessage;
      TextView consentErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (consentErrorMessage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new ViewConsentCheckboxBinding((LinearLayout) rootView, consentCheckBox,
          consentErrorMessage);
    }
    // id still holds the lookup that failed. If the checkbox is found but the error message is
    // not, the message names consentErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
