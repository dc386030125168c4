/*
 * Binds the birth_preferences_footer layout, a LinearLayout with a bottom divider and a section
 * footer view, to typed fields; BirthPreferenceRadioBinding builds one of these for its
 * birth_footer child through bind rather than inflate.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BirthPreferencesFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View sectionFooter;

  /**
   * Only bind creates instances, after both views are found.
   */
  private BirthPreferencesFooterBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull View sectionFooter) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.sectionFooter = sectionFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // that follows.
    View root = inflater.inflate(R.layout.birth_preferences_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencesFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bottomDivider;
      id = R.id.bottom_divider;
      bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider != null) {
        View sectionFooter;
        id = R.id.section_footer;
        sectionFooter = ViewBindings.findChildViewById(rootView, id);
        if (sectionFooter != null) {
          return new BirthPreferencesFooterBinding((LinearLayout) rootView, bottomDivider,
              sectionFooter);
        }
      }
      // Reached when either lookup fails; id then names that view, bottom_divider if the first
      // check failed, section_footer if only the second did.
      break missingId;
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
