/*
 * Binds the view_poll_result_item layout: a ConstraintLayout root holding a Material answer text,
 * a votes text and a LinearProgressIndicator. inflate hands the new root to bind, which finds the
 * three children by id in order. bind then either builds the instance or throws
 * NullPointerException with the resource name of the first id it could not find.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ViewPollResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView answer;

  @NonNull
  public final TextView votes;

  @NonNull
  public final LinearProgressIndicator votesPercentage;

  private ViewPollResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView answer, @NonNull TextView votes,
      @NonNull LinearProgressIndicator votesPercentage) {
    this.rootView = rootView;
    this.answer = answer;
    this.votes = votes;
    this.votesPercentage = votesPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so this method returns the layout root and decides
    // separately whether to attach it.
    View root = inflater.inflate(R.layout.view_poll_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answer;
      // The local's declared type fixes what findChildViewById's generic result is cast to, so the
      // view with id answer must be a MaterialTextView or a subclass, or this assignment throws
      // ClassCastException.
      MaterialTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.votes;
      TextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      // This id is spelled in camel case and is looked up by that exact name.
      id = R.id.votesPercentage;
      LinearProgressIndicator votesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (votesPercentage == null) {
        break missingId;
      }

      return new ViewPollResultItemBinding((ConstraintLayout) rootView, answer, votes,
          votesPercentage);
    }
    // Example: if answer and votes are found but votesPercentage is not, id is
    // R.id.votesPercentage here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
