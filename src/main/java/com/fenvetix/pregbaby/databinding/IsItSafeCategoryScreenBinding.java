/*
 * Binds is_it_safe_category_screen, a CoordinatorLayout that holds a toolbar and a RecyclerView.
 * inflate creates the layout, and bind looks up both children, building the binding only if each
 * is found and throwing otherwise.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for is_it_safe_category_screen, one is-it-safe category: the toolbar and the list of its answers.
 */
public final class IsItSafeCategoryScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, the type that AppCompatActivity.setSupportActionBar
   * accepts, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recycler;

  private IsItSafeCategoryScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsItSafeCategoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsItSafeCategoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the CoordinatorLayout itself for bind. When attaching is
    // requested, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.is_it_safe_category_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsItSafeCategoryScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbar is checked before recycler, so if both were missing the message would name
      // toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The cast requires a CoordinatorLayout root; any other view type throws ClassCastException
      // here.
      return new IsItSafeCategoryScreenBinding((CoordinatorLayout) rootView, toolbar, recycler);
    }
    // The message carries the id's full resource name, ending in id/recycler when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
