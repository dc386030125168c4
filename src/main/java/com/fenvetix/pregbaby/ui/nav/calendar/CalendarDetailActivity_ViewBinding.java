/*
 * Binds the calendar detail screen's views from a source view into the activity's fields: a web
 * view, ad views, a scroller, and containers for related items, fetal development and the card
 * header. Three lookups are required and make the constructor throw when their id is absent. The
 * others are optional and leave their field null when the layout lacks the id, so code using those
 * fields must handle null. unbind sets every field back to null and clears the target, and only
 * one call is allowed.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregnancytracker.R;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
  private CalendarDetailActivity target;

  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target, View source) {
    this.target = target;

    // Required: a layout without this id throws IllegalStateException, and the message names the
    // field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", PregBabyWebView.class);
    // An optional lookup returns null when the id is missing, but it still throws when the view it
    // finds has a different type.
    target.fullScreenVideoContainer = Utils.findOptionalViewAsType(source, R.id.fullVideoContainer, "field 'fullScreenVideoContainer'", FrameLayout.class);
    target.mScroller = Utils.findOptionalViewAsType(source, R.id.scroller, "field 'mScroller'", NestedScrollView.class);
    target.mRelatedArtifacts = Utils.findOptionalViewAsType(source, R.id.related_artifacts, "field 'mRelatedArtifacts'", LinearLayout.class);
    target.mRelatedArtifactsContainer = Utils.findOptionalViewAsType(source, R.id.related_artifacts_container, "field 'mRelatedArtifactsContainer'", LinearLayout.class);
    target.mFetalDevContainer = Utils.findOptionalViewAsType(source, R.id.fetal_dev_container, "field 'mFetalDevContainer'", LinearLayout.class);
    target.mAdContainer = Utils.findOptionalViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
    // The top ad info icon and its parent layout are required, even though the ad container above
    // is optional.
    target.adInfoIcon = Utils.findRequiredViewAsType(source, R.id.topAdInfoIcon, "field 'adInfoIcon'", ImageView.class);
    target.adTopParentLayout = Utils.findRequiredViewAsType(source, R.id.adTopParentLayout, "field 'adTopParentLayout'", LinearLayout.class);
    // The card header fields below are optional, so the image, title and category may each stay
    // null.
    target.calendarDetailLayout = Utils.findOptionalViewAsType(source, R.id.calendarDetailLayout, "field 'calendarDetailLayout'", LinearLayout.class);
    target.cardImage = Utils.findOptionalViewAsType(source, R.id.card_thumb, "field 'cardImage'", ImageView.class);
    target.cardTitle = Utils.findOptionalViewAsType(source, R.id.text_view_detail_title, "field 'cardTitle'", TextView.class);
    target.cardCategory = Utils.findOptionalViewAsType(source, R.id.text_view_category, "field 'cardCategory'", TextView.class);
    target.bodyAdInfoIcon = Utils.findOptionalViewAsType(source, R.id.bodyAdInfoIcon, "field 'bodyAdInfoIcon'", ImageView.class);
    // The body and video ad info icons are optional, so either field may stay null.
    target.videoAdInfoIcon = Utils.findOptionalViewAsType(source, R.id.videoAdInfoIcon, "field 'videoAdInfoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarDetailActivity target = this.target;
    // The stored target is used once; after it is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.fullScreenVideoContainer = null;
    target.mScroller = null;
    target.mRelatedArtifacts = null;
    target.mRelatedArtifactsContainer = null;
    target.mFetalDevContainer = null;
    target.mAdContainer = null;
    target.adInfoIcon = null;
    target.adTopParentLayout = null;
    target.calendarDetailLayout = null;
    target.cardImage = null;
    target.cardTitle = null;
    target.cardCategory = null;
    target.bodyAdInfoIcon = null;
    target.videoAdInfoIcon = null;
  }
}
