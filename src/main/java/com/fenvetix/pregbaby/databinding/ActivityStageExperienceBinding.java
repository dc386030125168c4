/*
 * Binds the stage-experience layout to eighteen typed views under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind, which looks up each child by ID in a fixed order.
 * If any lookup comes back null, bind throws a NullPointerException naming that view. One child,
 * firstBannerAd, is not stored as a view; it is wrapped in its own nested binding, so its inner
 * views are reached through that object.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;

public final class ActivityStageExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView babySize;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout bottomBarContainer;

  /**
   * Nested binding for an included layout: bind finds that layout's root by ID and wraps it with
   * BannerAdViewBinding.bind.
   */
  @NonNull
  public final BannerAdViewBinding firstBannerAd;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView triangleBabySize;

  @NonNull
  public final ImageView triangleSummary;

  @NonNull
  public final ImageView triangleYourBaby;

  @NonNull
  public final ImageView triangleYourBody;

  @NonNull
  public final PregBabyWebView webView;

  @NonNull
  public final TextView yourBaby;

  @NonNull
  public final TextView yourBody;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null. Several arguments
   * share a type (four TextViews, four ImageViews, three FrameLayouts). Swapping two of them would
   * still compile but would attach fields to the wrong views, so the order must match the field
   * assignments below.
   */
  private ActivityStageExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull TextView babySize,
      @NonNull FrameLayout bannerAdContainer, @NonNull ConstraintLayout bottomBarContainer,
      @NonNull BannerAdViewBinding firstBannerAd, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout nativeAdContainer, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView summary, @NonNull Toolbar toolbar,
      @NonNull ImageView triangleBabySize, @NonNull ImageView triangleSummary,
      @NonNull ImageView triangleYourBaby, @NonNull ImageView triangleYourBody,
      @NonNull PregBabyWebView webView, @NonNull TextView yourBaby, @NonNull TextView yourBody) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.babySize = babySize;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomBarContainer = bottomBarContainer;
    this.firstBannerAd = firstBannerAd;
    this.contentContainer = contentContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.summary = summary;
    this.toolbar = toolbar;
    this.triangleBabySize = triangleBabySize;
    this.triangleSummary = triangleSummary;
    this.triangleYourBaby = triangleYourBaby;
    this.triangleYourBody = triangleYourBody;
    this.webView = webView;
    this.yourBaby = yourBaby;
    this.yourBody = yourBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params. addView does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stage_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageExperienceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report it. For example, if summary is absent,
    // id holds R.id.summary at the break: views earlier in the sequence were found, and toolbar
    // and the rest are never searched.
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.babySize;
      TextView babySize = ViewBindings.findChildViewById(rootView, id);
      if (babySize == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottomBarContainer;
      ConstraintLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.firstBannerAd;
      // Looked up as a plain View because only its presence matters here; typed access comes from
      // the nested binding made next.
      View firstBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (firstBannerAd == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, before contentContainer and the later
      // views are looked up.
      BannerAdViewBinding binding_firstBannerAd = BannerAdViewBinding.bind(firstBannerAd);

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.triangleBabySize;
      ImageView triangleBabySize = ViewBindings.findChildViewById(rootView, id);
      if (triangleBabySize == null) {
        break missingId;
      }

      id = R.id.triangleSummary;
      ImageView triangleSummary = ViewBindings.findChildViewById(rootView, id);
      if (triangleSummary == null) {
        break missingId;
      }

      id = R.id.triangleYourBaby;
      ImageView triangleYourBaby = ViewBindings.findChildViewById(rootView, id);
      if (triangleYourBaby == null) {
        break missingId;
      }

      id = R.id.triangleYourBody;
      ImageView triangleYourBody = ViewBindings.findChildViewById(rootView, id);
      if (triangleYourBody == null) {
        break missingId;
      }

      id = R.id.webView;
      PregBabyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.yourBaby;
      TextView yourBaby = ViewBindings.findChildViewById(rootView, id);
      if (yourBaby == null) {
        break missingId;
      }

      id = R.id.yourBody;
      TextView yourBody = ViewBindings.findChildViewById(rootView, id);
      if (yourBody == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityStageExperienceBinding((ConstraintLayout) rootView, adContainer, babySize,
          bannerAdContainer, bottomBarContainer, binding_firstBannerAd, contentContainer,
          nativeAdContainer, progressBar, scrollView, summary, toolbar, triangleBabySize, triangleSummary, triangleYourBaby,
          triangleYourBody, webView, yourBaby, yourBody);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the view,
    // e.g. the name of R.id.yourBody rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
