/*
 * Binds the slide-show detail layout to typed view fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by ID and returns a binding only when all
 * are present; otherwise it throws, naming the first absent view. Every field is final and set
 * once, so a binding keeps the same views for its lifetime.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;

public final class ActivitySlideShowDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView bodyAdInfoIcon;

  @NonNull
  public final LinearLayout relatedArtifacts;

  @NonNull
  public final LinearLayout relatedArtifactsContainer;

  /**
   * Filled by casting the root rather than by an ID lookup, so it is the same instance as
   * rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PregBabyWebView webView;

  private ActivitySlideShowDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView bodyAdInfoIcon, @NonNull LinearLayout relatedArtifacts,
      @NonNull LinearLayout relatedArtifactsContainer, @NonNull LinearLayout rootView,
      @NonNull NestedScrollView scroller, @NonNull Toolbar toolbar,
      @NonNull PregBabyWebView webView) {
    this.rootView_ = rootView_;
    this.bodyAdInfoIcon = bodyAdInfoIcon;
    this.relatedArtifacts = relatedArtifacts;
    this.relatedArtifactsContainer = relatedArtifactsContainer;
    this.rootView = rootView;
    this.scroller = scroller;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySlideShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params.
    // Attachment happens only through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_slide_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideShowDetailBinding bind(@NonNull View rootView) {
    // Each step writes its ID here before the lookup. When a check breaks out of the labeled
    // block, id still holds the view that was missing, and views after it are never searched.
    int id;
    missingId: {
      id = R.id.bodyAdInfoIcon;
      ImageView bodyAdInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bodyAdInfoIcon == null) {
        break missingId;
      }

      id = R.id.related_artifacts;
      LinearLayout relatedArtifacts = ViewBindings.findChildViewById(rootView, id);
      if (relatedArtifacts == null) {
        break missingId;
      }

      id = R.id.related_artifacts_container;
      LinearLayout relatedArtifactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedArtifactsContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      PregBabyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySlideShowDetailBinding((LinearLayout) rootView, bodyAdInfoIcon,
          relatedArtifacts, relatedArtifactsContainer, rootLayout, scroller, toolbar, webView);
    }
    // getResourceName turns the numeric ID into its resource name. For example, an absent toolbar
    // is reported by the name of R.id.toolbar rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
