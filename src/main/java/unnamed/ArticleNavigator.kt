package unnamed

import android.app.Activity
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

/**
 * Opens a calendar search result, as the calendar opens an event's article link: a link to one of
 * the site's articles or slideshows opens natively in the article screen, any other link in the
 * web view; an empty link opens nothing.
 */
object ArticleNavigator {

    @JvmStatic
    fun open(activity: Activity, article: Article) {
        val url = article.url
        if (url.isEmpty()) return
        val intent = if (ArticleUrlParser.isArticleUrl(activity, url)) {
            ArticleActivity.createArticleIntent(activity, ArticleUrlParser.parseArticleUrl(url), null, null)
        } else {
            WebViewActivity.createIntent(activity, url)
        }
        activity.startActivity(intent)
    }
}
