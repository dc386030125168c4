/*
 * Binds the expandable_text_view layout, whose root is the custom ExpandableTextView, to an image
 * button and two text views found beneath it. Each inflate overload delegates to bind, which
 * resolves the three ids in order. It either returns a complete binding or throws naming the first
 * absent id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView;

public final class ExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final ExpandableTextView rootView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView readMoreLess;

  /**
   * Private, so instances come only from bind after all three lookups succeeded.
   */
  private ExpandableTextViewBinding(@NonNull ExpandableTextView rootView,
      @NonNull ImageButton expandCollapse, @NonNull TextView expandableText,
      @NonNull TextView readMoreLess) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.readMoreLess = readMoreLess;
  }

  /**
   * Returns the root as ExpandableTextView, so callers can use that class's own methods without a
   * cast.
   */
  @Override
  @NonNull
  public ExpandableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the root joins parent through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be an ExpandableTextView instance, not just any view with these children, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static ExpandableTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // If expand_collapse is absent the block is left at once and the message names
      // expand_collapse, even when both text views are absent too.
      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.read_more_less;
      TextView readMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (readMoreLess == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ExpandableTextViewBinding((ExpandableTextView) rootView, expandCollapse,
          expandableText, readMoreLess);
    }
    // The package:type/entry name of the failed id makes the exception message point at the layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
