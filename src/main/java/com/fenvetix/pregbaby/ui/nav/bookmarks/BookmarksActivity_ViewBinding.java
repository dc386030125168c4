/*
 * Binds the bookmarks screen's toolbar, empty-state text and list to the activity's fields from a
 * source view, and unbind later sets them back to null. Every lookup is required, so a missing id
 * or a view of another type throws while the binding is built.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class BookmarksActivity_ViewBinding implements Unbinder {
  private BookmarksActivity target;

  public BookmarksActivity_ViewBinding(BookmarksActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.bookmarksRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarks_list, "field 'bookmarksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.bookmarksRecyclerView = null;
  }
}
