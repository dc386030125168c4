package unnamed

import android.app.PendingIntent
import androidx.core.view.WindowInsetsCompat
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.pregbaby.notifications.PushNotificationsRegisterAppWorker
import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.Futures
import java.util.Objects

/**
 * The window insets listener of the notifications screen (kind 21: toolbar margin and list padding) and the
 * profile screen (kind 28, and any other kind: its binding's toolbar and content). The merged class's
 * library roles, which no file constructs, are DetachedCaseAdapter.
 */
class MultiCaseAdapter(val target: Any, val kind: Int) : androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Every branch returns WindowInsetsCompat.CONSUMED rather than the incoming insets. Paddings are set, not added, so
     * a repeated dispatch gives the same layout.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (kind) {
            21 -> {
                val activity = target as NotificationActivity
                val systemBarInsets =
                    windowInsets.getInsets(519)
                (activity.binding.fourthChild as Toolbar)
                    .setViewMargins(
                        top = systemBarInsets.top,
                    )
                val recyclerView = activity.binding.thirdChild as RecyclerView
                recyclerView
                    .setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        systemBarInsets.bottom,
                    )
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Any kind without its own case lands here. The cast throws if the target is not the
                // profile screen's ActivityStageBinding.
                val binding = target as ActivityStageBinding
                val systemBarInsets =
                    windowInsets.getInsets(519)
                (binding.toolbar)
                    .setViewMargins(
                        top = systemBarInsets.top,
                    )
                (binding.recycler)
                    .setPadding(
                        (binding.recycler).paddingLeft,
                        (binding.recycler).paddingTop,
                        (binding.recycler).paddingRight,
                        systemBarInsets.bottom,
                    )
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
