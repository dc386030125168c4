/*
 * Wraps is_it_safe_search_screen with typed fields for its toolbar, search EditText, two
 * ImageViews, progress bar and results RecyclerView. The inflate overloads build the layout and
 * pass the root to bind. bind resolves all six children in order and constructs the binding only
 * when none is missing. Any absent view ends the lookups with an exception naming its id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for is_it_safe_search_screen, the is-it-safe search screen: the toolbar, the search field with its voice and clear buttons, the progress bar and the results list.
 */
public final class IsItSafeSearchScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText search;

  /**
   * Bound as an ImageView rather than a Button, as is delete; both still accept click listeners
   * like any View.
   */
  @NonNull
  public final ImageView searchVoiceButton;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Two ImageView arguments sit next to each other, so swapping searchVoiceButton and delete would
   * compile but bind each field to the other icon.
   */
  private IsItSafeSearchScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull EditText search,
      @NonNull ImageView searchVoiceButton,
      @NonNull ImageView delete,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.search = search;
    this.searchVoiceButton = searchVoiceButton;
    this.delete = delete;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsItSafeSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsItSafeSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the CoordinatorLayout root rather than the parent, and that root is
    // what bind casts.
    View root = inflater.inflate(R.layout.is_it_safe_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsItSafeSearchScreenBinding bind(@NonNull View rootView) {
    int id;
    // id outlives this block, so after a break it still holds the failing id. If search and
    // recycler were both absent, only search would be reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = R.id.search_voice_button;
      ImageView searchVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceButton == null) {
        break missingId;
      }
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // This cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new IsItSafeSearchScreenBinding((CoordinatorLayout) rootView, toolbar, search, searchVoiceButton, delete, progressBar, recycler);
    }
    // Resolves the id to its package:type/entry name, such as one ending in id/progress_bar, for
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
