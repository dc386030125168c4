/*
 * Declares the typed view fields for the poll layout and the static entry points that produce a
 * binding for it. Every inflate and bind overload funnels into the data-binding library with the
 * polls_module_fragment layout id. The library's mapper then picks the concrete subclass that
 * actually fills the eleven final fields. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.ProgressButton;

/**
 * Data-binding base for polls_module_fragment: the poll card of the home screen (question,
 * description, answer options with the vote button, and the results after voting). The layout
 * has no variables; the fragment fills the views itself.
 */
public abstract class PollsModuleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerVoted;

  @NonNull
  public final ImageView imageLeaf;

  @NonNull
  public final LinearLayout pollAnswerContainer;

  @NonNull
  public final TextView pollBottomAction;

  @NonNull
  public final LinearLayout pollParentContainer;

  @NonNull
  public final TextView pollQuestionTextView;

  @NonNull
  public final TextView pollTotalVotesTextView;

  /**
   * A project class, not a framework button; this field type fixes what the concrete subclass must
   * cast the vote-button slot to.
   */
  @NonNull
  public final ProgressButton pollVoteButton;

  @NonNull
  public final LinearLayout pollsRadioOptionContainer;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView showResults;

  /**
   * Protected so that only a subclass builds it; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected PollsModuleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerVoted, ImageView imageLeaf, LinearLayout pollAnswerContainer,
      TextView pollBottomAction, LinearLayout pollParentContainer, TextView pollQuestionTextView,
      TextView pollTotalVotesTextView, ProgressButton pollVoteButton,
      LinearLayout pollsRadioOptionContainer, TextView questionDescription, TextView showResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVoted = containerVoted;
    this.imageLeaf = imageLeaf;
    this.pollAnswerContainer = pollAnswerContainer;
    this.pollBottomAction = pollBottomAction;
    this.pollParentContainer = pollParentContainer;
    this.pollQuestionTextView = pollQuestionTextView;
    this.pollTotalVotesTextView = pollTotalVotesTextView;
    this.pollVoteButton = pollVoteButton;
    this.pollsRadioOptionContainer = pollsRadioOptionContainer;
    this.questionDescription = questionDescription;
    this.showResults = showResults;
  }

  /**
   * Delegates with the default component, which stays null unless one was registered through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static PollsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PollsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the library's generic result be returned without a cast.
    return ViewDataBinding.<PollsModuleFragmentBinding>inflateInternal(inflater, R.layout.polls_module_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PollsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PollsModuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PollsModuleFragmentBinding>inflateInternal(inflater, R.layout.polls_module_fragment, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from this layout; the library finds the right binding
   * by the layout id.
   */
  public static PollsModuleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PollsModuleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (PollsModuleFragmentBinding)bind(component, view, R.layout.polls_module_fragment);
  }
}
