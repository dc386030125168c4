/*
 * Binds the birth_preferences_get_started_footer layout, a LinearLayout holding the add_name and
 * birth_preference_nav_button_labor rows plus a nested banner ad view, to typed fields. bind
 * checks the three ids in order and throws, naming the first that is missing. The ad container is
 * wrapped by BannerAdViewBinding.bind.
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

public final class BirthPreferencesGetStartedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addName;

  @NonNull
  public final LinearLayout birthPreferenceNavButtonLabor;

  /**
   * Wraps the view found under footerAdContainer; callers reach its inner views through this
   * nested binding rather than through a raw View.
   */
  @NonNull
  public final BannerAdViewBinding footerAdContainer;

  /**
   * Private; bind is the only caller.
   */
  private BirthPreferencesGetStartedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addName, @NonNull LinearLayout birthPreferenceNavButtonLabor,
      @NonNull BannerAdViewBinding footerAdContainer) {
    this.rootView = rootView;
    this.addName = addName;
    this.birthPreferenceNavButtonLabor = birthPreferenceNavButtonLabor;
    this.footerAdContainer = footerAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencesGetStartedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencesGetStartedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent must be non-null when attachToParent is
    // true because addView is called on it.
    View root = inflater.inflate(R.layout.birth_preferences_get_started_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencesGetStartedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout addName;
      id = R.id.add_name;
      addName = ViewBindings.findChildViewById(rootView, id);
      if (addName != null) {
        LinearLayout birthPreferenceNavButtonLabor;
        id = R.id.birth_preference_nav_button_labor;
        birthPreferenceNavButtonLabor = ViewBindings.findChildViewById(rootView, id);
        if (birthPreferenceNavButtonLabor != null) {
          // Held as a plain View because it is passed to BannerAdViewBinding.bind rather than
          // stored directly.
          View footerAdContainer;
          id = R.id.footerAdContainer;
          footerAdContainer = ViewBindings.findChildViewById(rootView, id);
          if (footerAdContainer != null) {
            BannerAdViewBinding footerAdContainerBinding = BannerAdViewBinding.bind(footerAdContainer);
            return new BirthPreferencesGetStartedFooterBinding((LinearLayout) rootView, addName,
                birthPreferenceNavButtonLabor, footerAdContainerBinding);
          }
        }
      }
      // A failed check at any level falls through here with id set to that view, for example
      // R.id.footerAdContainer if only the ad container is absent.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
