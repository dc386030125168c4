package unnamed

import android.content.Intent
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity

/**
 * Opens the bookmarks screen from the fragment, logging the screen view unless
 * the current article's metadata flag is set.
 */
class BookmarksClickAdapter(private val fragment: NativeArticleFragment) : BookmarkCallback {
    override fun onClick() {
        // A fragment without a context ignores the click.
        val context = fragment.context ?: return
        val ieLid = fragment.article?.source
        val lid = ieLid?.contentMetadata

        // Any null along the article chain still logs the view, and only a true doNotTrack
        // skips it.
        if (fragment.article == null || ieLid == null || lid == null || !lid.doNotTrack) {
            LocalyticsTracker.tagScreenViewed("Bookmarks", "", "Calendar detail")
        }
        // The screen opens whether or not the view was logged.
        fragment.startActivity(Intent(context, BookmarksActivity::class.java))
    }
}
