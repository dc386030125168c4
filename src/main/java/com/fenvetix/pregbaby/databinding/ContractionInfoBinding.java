/*
 * Wraps a layout whose root is a ScrollView holding one required text view. inflate builds the
 * tree without attaching it, may add it to a parent, and hands it to bind, which returns the
 * binding or throws naming the missing id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ContractionInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contractionInformation;

  private ContractionInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView contractionInformation) {
    this.rootView = rootView;
    this.contractionInformation = contractionInformation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's XML layout params against, so
    // those params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contraction_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contraction_information;
      TextView contractionInformation = ViewBindings.findChildViewById(rootView, id);
      if (contractionInformation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root fails with
      // ClassCastException rather than the missing-view error.
      return new ContractionInfoBinding((ScrollView) rootView, contractionInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
