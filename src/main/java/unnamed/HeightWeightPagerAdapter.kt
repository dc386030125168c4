package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter

/**
 * The growth tracker's four pages (all, weight, height, head; their titles in [pages]): page 0 is
 * the all-records list, the others the records of one body metric, each told the screen's Snowplow
 * page view id as its source name (read when the page is built).
 */
class HeightWeightPagerAdapter(
    context: FragmentActivity,
    pages: List<String>,
    private val snowplowProvider: () -> String,
) : FragmentFactoryStateAdapter(context, pages, { position -> (this as HeightWeightPagerAdapter).page(position) }) {

    private fun page(position: Int): Fragment = when (position) {
        0 -> GrowthTrackerFragment()
        else -> GrowthTrackerRecordsFragment().apply {
            arguments = Bundle(2).apply {
                putSerializable("tab_name", when (position) {
                    1 -> BodyMetric.Weight
                    2 -> BodyMetric.Height
                    else -> BodyMetric.HeadSize
                })
                putString("source_name", snowplowProvider())
            }
        }
    }
}
