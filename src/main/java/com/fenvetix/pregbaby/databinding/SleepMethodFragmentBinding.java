/*
 * Wraps the sleep_method_fragment layout so callers get its scroll root, a content container and
 * an image as typed fields instead of repeated lookups. Callers either inflate the layout, which
 * ends in bind, or call bind on a view already inflated from that layout. bind checks that each
 * child it needs is present before it builds the holder, so neither field found by id is ever null
 * in a returned instance.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class SleepMethodFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as the root, because bind fills it by casting rootView rather than by
   * searching for an id.
   */
  @NonNull
  public final ScrollView scroll;

  private SleepMethodFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView image, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.image = image;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit that parent
    // without attaching the view, and the addView below does the attaching once. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.sleep_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepMethodFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      ScrollView scroll = (ScrollView) rootView;

      return new SleepMethodFragmentBinding((ScrollView) rootView, contentContainer, image, scroll);
    }
    // This line is reached only through a break, so id holds the last id tried: if
    // content_container exists but image does not, id is R.id.image and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
