package unnamed

import android.view.View
import android.webkit.WebView

/**
 * Shows a growth chart page in the row's WebView (the view_child_growth_chart_web_view layout).
 * The page is loaded again only when its HTML changes.
 */
class GrowthChartViewHolder(view: View) : BaseViewHolder(view, null) {
    private val webView = view as WebView
    private var loadedHtml: String? = null

    init {
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val html = (item as GrowthChartItem).chartHtml
        if (html != loadedHtml) {
            loadedHtml = html
            webView.loadDataWithBaseURL("file:///android_asset/childgrowthchart/", html, "text/html", "utf-8", null)
        }
    }
}
