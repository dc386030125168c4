package unnamed

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One function-reference type serves many targets, chosen by kind. The receiver must be the type
 * cast in that kind's branch, or invoke throws ClassCastException.
 */
class ReceiverDispatchFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * This constructor binds only two receivers: the thread checker for kinds 27 to 29, and the
     * checklist dialog factory for every other kind. Only kind 21 matches that factory, so other
     * kinds need the primary constructor with their own receiver.
     */
    constructor(kind: Int) : this(
        0,
        when (kind) {
            in 27..29 -> ThreadCheckHolder.checker
            else -> ChecklistDialogHolder.factory
        },
        when (kind) {
            in 27..29 -> ThreadChecker::class.java
            else -> ChecklistDialogFactory::class.java
        },
        when (kind) {
            27 -> "isBackgroundThread"
            28 -> "isBlockingThread"
            29 -> "isNotMainThread"
            else -> "screenContext"
        },
        when (kind) {
            // Each signature must agree with the name above it; "()Z" is the JVM descriptor for a
            // no-argument method returning boolean.
            27 -> "isBackgroundThread()Z"
            28 -> "isBlockingThread()Z"
            29 -> "isNotMainThread()Z"
            else -> "screenContext()Lcom/fenvetix/analytics/snowplow/context/SnowplowContext;"
        },
        0,
        kind,
    )

    /**
     * Action kinds return Unit; kinds 1, 2, 4, 15, 21 and 27 to 29 return a value. Branches
     * guarded by null checks do nothing when the target is gone.
     */
    override fun invoke(): Any? =
        when (kind) {
            2 -> (receiver as AppCalendarLookAheadFragment).screenContext()
            3 -> {
                val fragment = receiver as AppCalendarLookAheadFragment
                val today = CalendarUtils.now()
                // This stays null when there is no current child or the child has no date, so the
                // picker gets only today.
                var childDate: Calendar? = null
                val child = fragment.currentChild()
                if (child != null) {
                    val millis = ChildDates.dateMillis(child)
                    if (millis != null) {
                        childDate = CalendarUtils.fromMillis(millis)
                    }
                }
                fragment.showDatePicker(today, childDate)
                Unit
            }
            // Unlike its neighbours, this kind returns the stage data rather than Unit.
            15 -> (receiver as BabySizeStageDetailsFragment).getStageData()
            16 -> {
                // Only the receiver type is checked; nothing is called.
                receiver as BabySizeStageDetailsFragment
                Unit
            }
            22 -> {
                (receiver as ChecklistDialogFragment2).dismiss()
                Unit
            }
            else -> {
                receiver as ThreadChecker;
                // True on any thread other than the main looper's, including threads that kinds 27
                // and 28 would not match.
                !Looper.getMainLooper().isCurrentThread
            }
        }
}
