/*
 * Binds the age-by-age layout: a ScrollView root holding a header TextView and a LinearLayout
 * content container. bind must find both children, or it throws naming the first one that is
 * missing.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentAgeByAgeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView header;

  private FragmentAgeByAgeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView header) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeByAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root to parent when asked, which means parent may be null
   * only if attachToParent is false.
   */
  @NonNull
  public static FragmentAgeByAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_age_by_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeByAgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FragmentAgeByAgeBinding((ScrollView) rootView, contentContainer, header);
    }
    // Only reached through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
