/*
 * Gives typed access to the inflated activity_widget_promotion tree: the ViewPager2 of promotion
 * pages, the PageIndicatorView and the OK button. inflate builds the tree and passes the root to
 * bind. bind finds content, indicator and okButton in that order and creates the instance only if
 * all three exist.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.view.PageIndicatorView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_widget_promotion: the promotion pages, their dot indicator and the OK
 * button. bind throws on the first missing view, so no field is ever null.
 */
public final class ActivityWidgetPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 content;

  /**
   * Its class comes from the pregbaby ui.view package; bind only finds and casts this view and
   * sets nothing on it.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final MaterialButton okButton;

  private ActivityWidgetPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 content, @NonNull PageIndicatorView indicator,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.content = content;
    this.indicator = indicator;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the view is added below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the lookup in progress so the exception can name it; if indicator and okButton
      // are both missing, indicator is reported.
      id = R.id.content;
      ViewPager2 content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ActivityWidgetPromotionBinding((LinearLayout) rootView, content, indicator,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
