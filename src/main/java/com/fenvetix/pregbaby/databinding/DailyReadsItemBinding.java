/*
 * Binds a list item layout to its row container, heading, rounded image and teaser, so an adapter
 * can fill them through fields. inflate creates the item detached, adds it to a parent only on
 * request, and passes it to bind. bind treats the root itself as the row container and checks the
 * other three children in order, returning the binding or throwing for the first one missing.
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

public final class DailyReadsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardRow;

  @NonNull
  public final TextView dailyReadsHeading;

  @NonNull
  public final RoundSquareCornerImageView dailyReadsImg;

  @NonNull
  public final TextView dailyReadsTeaser;

  private DailyReadsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRow, @NonNull TextView dailyReadsHeading,
      @NonNull RoundSquareCornerImageView dailyReadsImg, @NonNull TextView dailyReadsTeaser) {
    this.rootView = rootView;
    this.cardRow = cardRow;
    this.dailyReadsHeading = dailyReadsHeading;
    this.dailyReadsImg = dailyReadsImg;
    this.dailyReadsTeaser = dailyReadsTeaser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the following step; the parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.daily_reads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReadsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because cardRow is the root itself it needs no check, so the first id that can fail is
      // daily_reads_heading.
      ConstraintLayout cardRow = (ConstraintLayout) rootView;

      id = R.id.daily_reads_heading;
      TextView dailyReadsHeading = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsHeading == null) {
        break missingId;
      }

      id = R.id.daily_reads_img;
      // The generic lookup is assigned to the custom image type, so a view with this id but of
      // another class throws ClassCastException instead of reaching the break.
      RoundSquareCornerImageView dailyReadsImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsImg == null) {
        break missingId;
      }

      id = R.id.daily_reads_teaser;
      TextView dailyReadsTeaser = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsTeaser == null) {
        break missingId;
      }

      return new DailyReadsItemBinding((ConstraintLayout) rootView, cardRow, dailyReadsHeading,
          dailyReadsImg, dailyReadsTeaser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if heading and image are present but the teaser is not, id holds
    // R.id.daily_reads_teaser and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
