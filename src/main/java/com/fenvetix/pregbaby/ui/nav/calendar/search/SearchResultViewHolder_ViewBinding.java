/*
 * Binds the four views of a search result row to SearchResultViewHolder's fields with ButterKnife
 * and nulls them on unbind.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultViewHolder target;

  public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
    this.target = target;

    target.typeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.snippetText = Utils.findRequiredViewAsType(source, R.id.snippet, "field 'snippetText'", TextView.class);
    // rootView is taken as a plain View with no cast, so a view of any type with R.id.root is
    // accepted.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
  }

  @Override
  public void unbind() {
    SearchResultViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.titleText = null;
    target.snippetText = null;
    target.rootView = null;
  }
}
