/*
 * Binds the address_suggestion_attribution layout, whose root is a single ImageView, so the
 * binding holds just that view. Inflation passes false to the inflater and adds the view to the
 * parent afterwards. The inflater therefore returns the ImageView itself rather than the parent,
 * which bind needs for its cast.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

import java.util.Objects;

public final class AddressSuggestionAttributionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private AddressSuggestionAttributionBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuggestionAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuggestionAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_suggestion_attribution, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw a NullPointerException. With
      // false, parent only supplies layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestionAttributionBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, before the cast can throw
    // ClassCastException for a non-ImageView.
    Objects.requireNonNull(rootView, "rootView");
    return new AddressSuggestionAttributionBinding((ImageView) rootView);
  }
}
