/*
 * Attaches click listeners to twelve buttons in the More screen's layout, each forwarding to a
 * handler method on MoreFragment, and detaches them on unbind. No fragment field is assigned; this
 * object keeps each button itself so unbind can remove its listener. The constructor and one
 * unbind call form the whole life of the binding.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while non-null the bindings are live.
   */
  private MoreFragment target;

  /**
   * Each button reference exists only so unbind can reach the view again without repeating the
   * layout lookup.
   */
  private View fenvetixButtonView;
  private View faqButtonView;
  private View communityButtonView;
  private View rateButtonView;
  private View aboutButtonView;
  private View feedbackButtonView;
  private View logoutButtonView;
  private View settingsButtonView;
  private View profileButtonView;
  private View debugPanelButtonView;
  private View bookmarksButtonView;
  private View shareButtonView;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    View view;
    // A button id absent from the source root throws at once, naming the handler method in the
    // message, so each of the twelve ids must be in the layout.
    view = Utils.findRequiredView(source, R.id.fenvetix_button, "method 'fenveTixButtonClicked'");
    fenvetixButtonView = view;
    // Every listener is built with both this binding and the fragment, so the view holds
    // references to both until unbind removes it.
    view.setOnClickListener(new FenveTixButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.faq_button, "method 'faqButtonClicked'");
    faqButtonView = view;
    view.setOnClickListener(new FaqButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.community_button, "method 'communityClicked'");
    communityButtonView = view;
    view.setOnClickListener(new CommunityButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rate_button, "method 'rateButtonClicked'");
    rateButtonView = view;
    view.setOnClickListener(new RateButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.about_button, "method 'aboutButtonClicked'");
    aboutButtonView = view;
    view.setOnClickListener(new AboutButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.feedback_button, "method 'feedbackButtonClicked'");
    feedbackButtonView = view;
    view.setOnClickListener(new FeedbackButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'logoutButtonClicked'");
    logoutButtonView = view;
    view.setOnClickListener(new LogoutButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.settings_button, "method 'settingButtonClicked'");
    settingsButtonView = view;
    view.setOnClickListener(new SettingsButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profile_button, "method 'profiletButtonClicked'");
    profileButtonView = view;
    view.setOnClickListener(new ProfileButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.debug_panel, "method 'debugPanelButtonClicked'");
    debugPanelButtonView = view;
    view.setOnClickListener(new DebugPanelButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bookmarks_button, "method 'bookmarkButtonClicked'");
    bookmarksButtonView = view;
    view.setOnClickListener(new BookmarksButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_button, "method 'shareButtonClicked'");
    shareButtonView = view;
    view.setOnClickListener(new ShareButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The guard reads the field directly, as nothing else needs the old target; the first call
    // clears it and any later call throws before reaching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the view's reference to the listener object and, through it,
    // to the fragment and this binding; nulling the field then drops this object's reference to
    // the view.
    fenvetixButtonView.setOnClickListener(null);
    fenvetixButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    communityButtonView.setOnClickListener(null);
    communityButtonView = null;
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
    aboutButtonView.setOnClickListener(null);
    aboutButtonView = null;
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    debugPanelButtonView.setOnClickListener(null);
    debugPanelButtonView = null;
    bookmarksButtonView.setOnClickListener(null);
    bookmarksButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
