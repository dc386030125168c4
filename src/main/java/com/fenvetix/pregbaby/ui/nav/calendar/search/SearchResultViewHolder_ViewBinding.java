package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

/**
 * Binds the four row views. Every id is required, so a row layout missing one throws at bind.
 */
public class SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultViewHolder target;

  public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    // The title id comes from ButterKnife's own R class, not the app's.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mSnippet = Utils.findRequiredViewAsType(source, R.id.snippet, "field 'mSnippet'", TextView.class);
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
  }

  @Override
  public void unbind() {
    SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTitle = null;
    target.mSnippet = null;
    target.mRoot = null;
  }
}
