/*
 * Fills a bookmark row holder's image, title, video length and slide-show icon fields from the row
 * view, so the holder can set them when the row is shown. Each id must be present in the row
 * layout and must have the expected type, or construction throws. unbind nulls the four fields
 * once, and a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class BookmarksViewHolder_ViewBinding implements Unbinder {
  private BookmarksViewHolder target;

  public BookmarksViewHolder_ViewBinding(BookmarksViewHolder target, View source) {
    this.target = target;

    target.bookmarkImage = Utils.findRequiredViewAsType(source, R.id.bookmark_image, "field 'bookmarkImage'", ImageView.class);
    target.bookmarkTitle = Utils.findRequiredViewAsType(source, R.id.bookmark_title, "field 'bookmarkTitle'", TextView.class);
    target.videoLength = Utils.findRequiredViewAsType(source, R.id.video_length, "field 'videoLength'", TextView.class);
    // The slide-show icon is required in the same way as the other three views.
    target.slideShowIcon = Utils.findRequiredViewAsType(source, R.id.slide_icon, "field 'slideShowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookmarksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmarkImage = null;
    target.bookmarkTitle = null;
    target.videoLength = null;
    target.slideShowIcon = null;
  }
}
