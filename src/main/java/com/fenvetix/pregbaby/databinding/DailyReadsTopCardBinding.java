/*
 * Gives a card layout typed access to seven required children: five text views, a rounded image
 * view and one plain view. inflate creates the tree detached, adds it to a parent only on request,
 * and passes the root to bind. bind looks up the seven ids in a fixed order and stops at the first
 * one missing, so a binding either holds every child or is never created. getRoot() returns the
 * ConstraintLayout the layout is inflated with, and no field changes after construction.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.RoundSquareCornerImageView;

public final class DailyReadsTopCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorsName;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardTitle2;

  @NonNull
  public final RoundSquareCornerImageView dailyReadsImage;

  @NonNull
  public final TextView dailyReadsTeaser;

  /**
   * Typed as plain View, so any view class with this id passes the lookup; callers can use only
   * what View offers unless they cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView numberOfArticles;

  private DailyReadsTopCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorsName, @NonNull TextView cardTitle, @NonNull TextView cardTitle2,
      @NonNull RoundSquareCornerImageView dailyReadsImage, @NonNull TextView dailyReadsTeaser,
      @NonNull View gradientView, @NonNull TextView numberOfArticles) {
    this.rootView = rootView;
    this.authorsName = authorsName;
    this.cardTitle = cardTitle;
    this.cardTitle2 = cardTitle2;
    this.dailyReadsImage = dailyReadsImage;
    this.dailyReadsTeaser = dailyReadsTeaser;
    this.gradientView = gradientView;
    this.numberOfArticles = numberOfArticles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReadsTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReadsTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.daily_reads_top_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReadsTopCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven checks run in sequence; if both card_title2 and number_of_articles were missing, the
    // error would name card_title2, since it is checked earlier.
    missingId: {
      id = R.id.authors_name;
      TextView authorsName = ViewBindings.findChildViewById(rootView, id);
      if (authorsName == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_title2;
      TextView cardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle2 == null) {
        break missingId;
      }

      id = R.id.daily_reads_image;
      RoundSquareCornerImageView dailyReadsImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsImage == null) {
        break missingId;
      }

      id = R.id.daily_reads_teaser;
      TextView dailyReadsTeaser = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsTeaser == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      // Any view type with this id is accepted here, unlike the typed lookups around it.
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.number_of_articles;
      TextView numberOfArticles = ViewBindings.findChildViewById(rootView, id);
      if (numberOfArticles == null) {
        break missingId;
      }

      // All seven lookups have passed; the root cast still throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DailyReadsTopCardBinding((ConstraintLayout) rootView, authorsName, cardTitle,
          cardTitle2, dailyReadsImage, dailyReadsTeaser, gradientView, numberOfArticles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id, not the raw int, goes into the message, so it reads as
    // package:id/name for the view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
