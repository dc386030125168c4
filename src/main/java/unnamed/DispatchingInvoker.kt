/*
 * Wraps a target and an integer kind as a no-argument function, so a caller can hold the work and
 * run it later through invoke(). The kind picks which branch runs, and only kind 15 is handled
 * here.
 */
package unnamed

import android.graphics.Paint
import android.widget.ListView
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.internal.KTypeParameterBase
import okhttp3.internal.http2.Http2Connection

/**
 * The target is untyped, so each branch casts it to the type that branch needs.
 */
class DispatchingInvoker(
    val target: Any?,
    val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind other than 15 throws IllegalStateException, naming the kind in the message.
        return when (type) {
            // Kind 15 expects a SkinTonePickerViewHolder target, and a null or other target makes
            // the cast throw. It returns a boolean resource read from the resources of the context
            // that contextOf gives.
            15 -> CoroutineLauncher.contextOf(target as SkinTonePickerViewHolder).resources
                .getBoolean(R.bool.feature_flag__stage_details__video__your_baby)
            else -> throw IllegalStateException("DispatchingInvoker: no kind " + type)
        }
    }
}
