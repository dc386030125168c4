/*
 * Binds the fragment_poll_module layout: a LinearLayout root holding a title, a description, a
 * RadioGroup, a vote button, a vote count, result and compliance texts, a divider, a progress
 * indicator and a bottom action. bind resolves the ten children one at a time and returns a
 * binding only when all exist. The first missing one ends the search, and its resource name goes
 * into a NullPointerException. The inflate overloads create the view and then hand it to bind, so
 * both routes enforce the same checks.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPollModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout linearRoot;

  @NonNull
  public final MaterialTextView bottomAction;

  /**
   * Uses the id content, which the community layout uses for a RecyclerView; this file's lookup
   * alone decides that here it must be a RadioGroup.
   */
  @NonNull
  public final RadioGroup content;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialTextView showResults;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton vote;

  @NonNull
  public final MaterialTextView votesCount;

  @NonNull
  public final MaterialTextView compliance;

  /**
   * Private; only bind builds instances, so every field is non-null and the root is the same view
   * passed to bind.
   */
  private FragmentPollModuleBinding(@NonNull LinearLayout linearRoot,
      @NonNull MaterialTextView bottomAction, @NonNull RadioGroup content,
      @NonNull MaterialTextView description, @NonNull ImageView divider,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialTextView showResults,
      @NonNull MaterialTextView title, @NonNull MaterialButton vote,
      @NonNull MaterialTextView votesCount, @NonNull MaterialTextView compliance) {
    this.linearRoot = linearRoot;
    this.bottomAction = bottomAction;
    this.content = content;
    this.description = description;
    this.divider = divider;
    this.progress = progress;
    this.showResults = showResults;
    this.title = title;
    this.vote = vote;
    this.votesCount = votesCount;
    this.compliance = compliance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return linearRoot;
  }

  @NonNull
  public static FragmentPollModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching off even when attaching is requested, so the inflater builds layout
   * parameters from parent but the add is done explicitly; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentPollModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poll_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomAction;
      MaterialTextView bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.content;
      RadioGroup content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as the Material CircularProgressIndicator, unlike the plain ProgressBar under the
      // same id in the community layout; a view of another class throws ClassCastException here
      // rather than taking the missing-view path.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.showResults;
      MaterialTextView showResults = ViewBindings.findChildViewById(rootView, id);
      if (showResults == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vote;
      MaterialButton vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      id = R.id.votesCount;
      MaterialTextView votesCount = ViewBindings.findChildViewById(rootView, id);
      if (votesCount == null) {
        break missingId;
      }

      id = R.id.compliance;
      MaterialTextView compliance = ViewBindings.findChildViewById(rootView, id);
      if (compliance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten views were found, so a wrong root
      // type shows up only when the children are all present.
      return new FragmentPollModuleBinding((LinearLayout) rootView, bottomAction, content,
          description, divider, progress, showResults, title, vote, votesCount, compliance);
    }
    // Runs only after a break, with id holding the last id assigned, which is the view that was
    // not found; for example, if vote is absent, votesCount and compliance are never searched and
    // the message names vote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
