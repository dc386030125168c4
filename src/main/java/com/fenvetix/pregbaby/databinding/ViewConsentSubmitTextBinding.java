/*
 * Binds a layout whose root is itself the only bound view, a TextView, so getRoot() and
 * consentSubmitText return the same object. inflate builds the view and hands it to bind, which
 * does no ID lookup and only null-checks and casts the root.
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

import java.util.Objects;

public final class ViewConsentSubmitTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView consentSubmitText;

  private ViewConsentSubmitTextBinding(@NonNull TextView rootView,
      @NonNull TextView consentSubmitText) {
    this.rootView = rootView;
    this.consentSubmitText = consentSubmitText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsentSubmitTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsentSubmitTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_consent_submit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsentSubmitTextBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, before any cast is
    // tried.
    Objects.requireNonNull(rootView, "rootView");

    // There is no child search because the root is the text view. A root that is not a TextView
    // fails here with ClassCastException.
    TextView consentSubmitText = (TextView) rootView;

    return new ViewConsentSubmitTextBinding((TextView) rootView, consentSubmitText);
  }
}
