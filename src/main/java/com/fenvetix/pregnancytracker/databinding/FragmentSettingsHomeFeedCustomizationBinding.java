/*
 * Binds the home feed customization settings layout, exposing its two SwitchCompat toggles as
 * typed fields. Inflate and bind follow one path: the layout root is inflated detached, optionally
 * added to the parent, then searched for each switch. The binding holds only view references and
 * no settings state of its own.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_settings_home_feed_customization: the switches that show or hide the home
 * feed's community and registry builder modules. bind throws on the first missing view.
 */
public final class FragmentSettingsHomeFeedCustomizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat communityShowHomeModule;

  @NonNull
  public final SwitchCompat registryBuilderShowHomeModule;

  private FragmentSettingsHomeFeedCustomizationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat communityShowHomeModule, @NonNull SwitchCompat registryBuilderShowHomeModule) {
    this.rootView = rootView;
    this.communityShowHomeModule = communityShowHomeModule;
    this.registryBuilderShowHomeModule = registryBuilderShowHomeModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsHomeFeedCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsHomeFeedCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while the returned view stays the layout
    // root that bind casts.
    View root = inflater.inflate(R.layout.fragment_settings_home_feed_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsHomeFeedCustomizationBinding bind(@NonNull View rootView) {
    int id;
    // The community switch is checked before the registry builder switch; a break carries the id
    // that failed, so only the first missing switch is named.
    missingId: {
      id = R.id.communityShowHomeModule;
      SwitchCompat communityShowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (communityShowHomeModule == null) {
        break missingId;
      }

      id = R.id.registryBuilderShowHomeModule;
      SwitchCompat registryBuilderShowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (registryBuilderShowHomeModule == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be this layout's root LinearLayout.
      return new FragmentSettingsHomeFeedCustomizationBinding((LinearLayout) rootView,
          communityShowHomeModule, registryBuilderShowHomeModule);
    }
    // getResourceName turns the failed int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
