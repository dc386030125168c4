/*
 * Gives typed access to the four child views of the week daily reads screen, each looked up once
 * by ID. The inflate overloads build the tree from R.layout.activity_week_daily_reads and pass its
 * root to bind. bind finds every child and either returns a binding holding them or throws naming
 * the first one it could not find. getRoot returns the root ConstraintLayout, for example to pass
 * to setContentView.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityWeekDailyReadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dailyReadsWeekTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView weekDailyReadsRecyclerView;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityWeekDailyReadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dailyReadsWeekTitle, @NonNull View divider, @NonNull Toolbar toolbar,
      @NonNull RecyclerView weekDailyReadsRecyclerView) {
    this.rootView = rootView;
    this.dailyReadsWeekTitle = dailyReadsWeekTitle;
    this.divider = divider;
    this.toolbar = toolbar;
    this.weekDailyReadsRecyclerView = weekDailyReadsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekDailyReadsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root itself, such as with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekDailyReadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false, so parent only supplies layout params. Attaching is done by
    // hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_week_daily_reads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekDailyReadsBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break out of the labelled block the code below
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.daily_reads_week_title;
      TextView dailyReadsWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsWeekTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekDailyReadsRecyclerView;
      RecyclerView weekDailyReadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekDailyReadsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWeekDailyReadsBinding((ConstraintLayout) rootView, dailyReadsWeekTitle,
          divider, toolbar, weekDailyReadsRecyclerView);
    }
    // Turns the numeric ID into its resource name, in the form package:id/toolbar, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
