/*
 * Binds the birth_preferences_get_started_header layout, a LinearLayout with a nested banner ad
 * view and an intro_more_link text, to typed fields. bind checks headerAdContainer before
 * intro_more_link, so if both are missing the exception names headerAdContainer.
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

public final class BirthPreferencesGetStartedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdViewBinding headerAdContainer;

  @NonNull
  public final TextView introMoreLink;

  /**
   * Only reached from bind once both lookups succeed.
   */
  private BirthPreferencesGetStartedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdViewBinding headerAdContainer, @NonNull TextView introMoreLink) {
    this.rootView = rootView;
    this.headerAdContainer = headerAdContainer;
    this.introMoreLink = introMoreLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencesGetStartedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencesGetStartedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below decides attachment; this requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preferences_get_started_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencesGetStartedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View headerAdContainer;
      id = R.id.headerAdContainer;
      headerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAdContainer != null) {
        // The nested bind runs before intro_more_link is checked, so any exception it throws comes
        // first.
        BannerAdViewBinding headerAdContainerBinding = BannerAdViewBinding.bind(headerAdContainer);
        TextView introMoreLink;
        id = R.id.intro_more_link;
        introMoreLink = ViewBindings.findChildViewById(rootView, id);
        if (introMoreLink != null) {
          return new BirthPreferencesGetStartedHeaderBinding((LinearLayout) rootView, headerAdContainerBinding, introMoreLink);
        }
      }
      // Falls through here with id naming the failed lookup; getResourceName then turns it into
      // the text of the NullPointerException.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
