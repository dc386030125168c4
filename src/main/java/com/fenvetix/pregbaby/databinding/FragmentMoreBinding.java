/*
 * Inflates or wraps the fragment_more layout and exposes its rows, icons, version label, debug
 * panel and an embedded loyalty card as typed fields. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and, if every lookup succeeds, passes the
 * results to the private constructor. The first missing id stops the lookups and becomes the
 * message of a NullPointerException. The loyalty card is held not as a view but as its own
 * binding, built from the included view during bind, and getRoot hands back the same ScrollView
 * that was passed to bind.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Typed references to the views of the fragment_more layout. Every field is non-null because bind
 * either finds all views it names or throws, so callers never need to null-check them.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; kept private so callers reach it only through the
   * ScrollView-typed getRoot rather than as a field.
   */
  @NonNull
  private final ScrollView scrollRoot;

  @NonNull
  public final RelativeLayout aboutButton;

  @NonNull
  public final TextView appVersion;

  /**
   * Binding for the included loyalty card rather than the view itself; its child views are reached
   * through this object, and the view it wraps was found under the id loyalty_card.
   */
  @NonNull
  public final ViewLoyaltyCardBinding loyaltyCard;

  @NonNull
  public final RelativeLayout softwareAttributionButton;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final RelativeLayout fenvetixButton;

  @NonNull
  public final ImageView fenvetixIcon;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final RelativeLayout bookmarksButton;

  @NonNull
  public final RelativeLayout communityButton;

  @NonNull
  public final ImageView communityIcon;

  @NonNull
  public final LinearLayout debugPanel;

  @NonNull
  public final RelativeLayout faqButton;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final RelativeLayout feedbackButton;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final RelativeLayout logoutButton;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final RelativeLayout profileButton;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final RelativeLayout rateButton;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final RelativeLayout registryBuilderButton;

  @NonNull
  public final ImageView registryIcon;

  @NonNull
  public final RelativeLayout settingsButton;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the constructor does no
   * checks of its own. The argument order must match the order bind passes them, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentMoreBinding(@NonNull ScrollView scrollRoot, @NonNull RelativeLayout aboutButton,
      @NonNull TextView appVersion, @NonNull ViewLoyaltyCardBinding loyaltyCard,
      @NonNull RelativeLayout softwareAttributionButton,
      @NonNull ImageView aboutIcon, @NonNull RelativeLayout fenvetixButton,
      @NonNull ImageView fenvetixIcon, @NonNull ImageView bookmarkIcon,
      @NonNull RelativeLayout bookmarksButton, @NonNull RelativeLayout communityButton,
      @NonNull ImageView communityIcon, @NonNull LinearLayout debugPanel,
      @NonNull RelativeLayout faqButton, @NonNull ImageView faqIcon,
      @NonNull RelativeLayout feedbackButton, @NonNull ImageView feedbackIcon,
      @NonNull RelativeLayout logoutButton, @NonNull ImageView logoutIcon,
      @NonNull RelativeLayout profileButton, @NonNull ImageView profileIcon,
      @NonNull RelativeLayout rateButton, @NonNull ImageView rateIcon,
      @NonNull RelativeLayout registryBuilderButton, @NonNull ImageView registryIcon,
      @NonNull RelativeLayout settingsButton, @NonNull ImageView settingsIcon,
      @NonNull RelativeLayout shareButton, @NonNull ImageView shareIcon) {
    this.scrollRoot = scrollRoot;
    this.aboutButton = aboutButton;
    this.appVersion = appVersion;
    this.loyaltyCard = loyaltyCard;
    this.softwareAttributionButton = softwareAttributionButton;
    this.aboutIcon = aboutIcon;
    this.fenvetixButton = fenvetixButton;
    this.fenvetixIcon = fenvetixIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarksButton = bookmarksButton;
    this.communityButton = communityButton;
    this.communityIcon = communityIcon;
    this.debugPanel = debugPanel;
    this.faqButton = faqButton;
    this.faqIcon = faqIcon;
    this.feedbackButton = feedbackButton;
    this.feedbackIcon = feedbackIcon;
    this.logoutButton = logoutButton;
    this.logoutIcon = logoutIcon;
    this.profileButton = profileButton;
    this.profileIcon = profileIcon;
    this.rateButton = rateButton;
    this.rateIcon = rateIcon;
    this.registryBuilderButton = registryBuilderButton;
    this.registryIcon = registryIcon;
    this.settingsButton = settingsButton;
    this.settingsIcon = settingsIcon;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a ScrollView without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to generate the root's layout
   * parameters from and the returned root is unattached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so the inflater never adds the view itself; a non-null
    // parent is still passed so the root's layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // The view is added to parent here rather than by the inflater, and before bind runs; bind
    // searches only under root, so attaching does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate, as long as it is a ScrollView
   * and contains every required id. Lookups follow the order below, so when several views are
   * missing only the first in that order is named: if both about_icon and share_icon are absent,
   * the search stops at about_icon and the message ends with its resource name.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and tells the error
    // path which lookup failed.
    int id;
    // Labelled block used as a forward jump: any break leaves it with id still holding the failed
    // lookup's id, while success returns from inside and never reaches the throw.
    missingId: {
      // Each id is stored before its lookup, not after, so a break always reports the id that was
      // just searched for.
      id = R.id.about_button;
      RelativeLayout aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.loyalty_card;
      // Fetched as a plain View because it is the root of an included layout, which the nested
      // binding then wraps.
      View loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }
      // The nested binding is created only after the include itself was found, so a missing
      // loyalty_card reports the outer id; anything ViewLoyaltyCardBinding.bind throws propagates
      // out of this bind unchanged.
      ViewLoyaltyCardBinding binding_loyaltyCard = ViewLoyaltyCardBinding.bind(loyaltyCard);

      id = R.id.software_attribution_button;
      RelativeLayout softwareAttributionButton = ViewBindings.findChildViewById(rootView, id);
      if (softwareAttributionButton == null) {
        break missingId;
      }

      id = R.id.about_icon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.fenvetix_button;
      RelativeLayout fenvetixButton = ViewBindings.findChildViewById(rootView, id);
      if (fenvetixButton == null) {
        break missingId;
      }

      id = R.id.fenvetix_icon;
      ImageView fenvetixIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenvetixIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_icon;
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmarks_button;
      RelativeLayout bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      id = R.id.community_button;
      RelativeLayout communityButton = ViewBindings.findChildViewById(rootView, id);
      if (communityButton == null) {
        break missingId;
      }

      id = R.id.community_icon;
      ImageView communityIcon = ViewBindings.findChildViewById(rootView, id);
      if (communityIcon == null) {
        break missingId;
      }

      // debug_panel is required like every other view, so a layout that omits it makes bind throw
      // rather than leave the field null.
      id = R.id.debug_panel;
      LinearLayout debugPanel = ViewBindings.findChildViewById(rootView, id);
      if (debugPanel == null) {
        break missingId;
      }

      id = R.id.faq_button;
      RelativeLayout faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.faq_icon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      RelativeLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.logout_button;
      RelativeLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.profile_button;
      RelativeLayout profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.rate_button;
      RelativeLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.registry_builder_button;
      RelativeLayout registryBuilderButton = ViewBindings.findChildViewById(rootView, id);
      if (registryBuilderButton == null) {
        break missingId;
      }

      id = R.id.registry_icon;
      ImageView registryIcon = ViewBindings.findChildViewById(rootView, id);
      if (registryIcon == null) {
        break missingId;
      }

      id = R.id.settings_button;
      RelativeLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.share_button;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The cast to ScrollView comes last, so a root of another type throws ClassCastException
      // only after all children were found.
      return new FragmentMoreBinding((ScrollView) rootView, aboutButton, appVersion,
          binding_loyaltyCard, softwareAttributionButton, aboutIcon, fenvetixButton, fenvetixIcon, bookmarkIcon, bookmarksButton, communityButton, communityIcon, debugPanel, faqButton, faqIcon, feedbackButton, feedbackIcon, logoutButton, logoutIcon, profileButton, profileIcon, rateButton, rateIcon, registryBuilderButton, registryIcon, settingsButton, settingsIcon, shareButton, shareIcon);
    }
    // getResourceName turns the integer id into its full name of the form package:id/entry, for
    // example ending in id/share_button, so the message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so inflate and bind declare no exceptions and a broken
    // layout fails at bind time rather than later at field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
