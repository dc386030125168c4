/*
 * Binds a list row, whose root is the custom ContractionTimeView, to its three required text
 * views. inflate creates the row detached, attaches it only on request, and passes it to bind.
 * bind looks the children up in a fixed order and either returns a binding that holds all three or
 * throws for the first one absent. The binding keeps only these references and sets no text or
 * listeners.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.ContractionTimeView;

public final class ContractionListItemBinding implements ViewBinding {
  @NonNull
  private final ContractionTimeView rootView;

  @NonNull
  public final TextView contractionTimerItemApart;

  @NonNull
  public final TextView contractionTimerItemLength;

  @NonNull
  public final TextView contractionTimerItemStartEnd;

  private ContractionListItemBinding(@NonNull ContractionTimeView rootView,
      @NonNull TextView contractionTimerItemApart, @NonNull TextView contractionTimerItemLength,
      @NonNull TextView contractionTimerItemStartEnd) {
    this.rootView = rootView;
    this.contractionTimerItemApart = contractionTimerItemApart;
    this.contractionTimerItemLength = contractionTimerItemLength;
    this.contractionTimerItemStartEnd = contractionTimerItemStartEnd;
  }

  @Override
  @NonNull
  public ContractionTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row detached so that attaching stays under the caller's control; the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.contraction_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so at a break id holds the one that failed; the
    // order apart, length, start-end decides which id is reported when several are missing.
    missingId: {
      id = R.id.contraction_timer_item_apart;
      TextView contractionTimerItemApart = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemApart == null) {
        break missingId;
      }

      id = R.id.contraction_timer_item_length;
      TextView contractionTimerItemLength = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemLength == null) {
        break missingId;
      }

      id = R.id.contraction_timer_item_start_end;
      TextView contractionTimerItemStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemStartEnd == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a
      // ContractionTimeView throws ClassCastException here.
      return new ContractionListItemBinding((ContractionTimeView) rootView,
          contractionTimerItemApart, contractionTimerItemLength, contractionTimerItemStartEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/name form, so a failed length lookup
    // yields a message ending in id/contraction_timer_item_length.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
