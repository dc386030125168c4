/*
 * Handles clicks on the growth tracker screen by the kind fixed at construction. The sign-in kind,
 * and any unknown kind, opens the profile screen. The retry kind first closes a visible overlay
 * and then reloads the chart.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity

class GrowthTrackerClickListener(
    val activity: GrowthTrackerActivity,
    val kind: Int,
) : View.OnClickListener {

    companion object {
        const val KIND_SIGN_IN = 0
        const val KIND_RETRY_CHART = 1
    }

    override fun onClick(v: View) {
        when (kind) {
            KIND_SIGN_IN -> {
                activity.startActivity(
                    Intent(
                        activity, ProfileActivity::class.java
                    )
                )
            }
            KIND_RETRY_CHART -> {
                activity.binding.apply {
                    // The overlay is clicked only while it is visible, so its own click handling
                    // runs before the chart reloads and a hidden overlay is left alone.
                    if (this.overlayContainer.visibility == View.VISIBLE)
                        this.overlayContainer.performClick()
                }
                activity.loadChart(false, null)
            }
            else -> {
                activity.startActivity(
                    Intent(
                        activity, ProfileActivity::class.java
                    )
                )
            }
        }
    }

}
