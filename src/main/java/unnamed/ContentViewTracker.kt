package unnamed

import androidx.fragment.app.Fragment
import com.fenvetix.analytics.PageTracker

/**
 * The first view of a content screen's loaded content (ArticleFragment.onArticleLoaded): the
 * screen's page view, by its @TrackPageView annotation, as the base fragment and activities
 * track theirs (PageTracker); a screen without the annotation tracks nothing here.
 */
object ContentViewTracker {

    @JvmStatic
    fun onContentViewed(fragment: Fragment) {
        PageTracker.trackPageView(fragment)
    }
}
