package unnamed

import com.fenvetix.pregnancytracker.R

/** The growth chart row of a growth tracker list: the chart page's HTML. */
data class GrowthChartItem(val chartHtml: String) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_child_growth_chart_web_view
}
