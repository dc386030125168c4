package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import java.lang.ref.WeakReference

/**
 * The lullaby screen's binding to the player service: once bound, the screen keeps the service's
 * binder and the service reports timer changes to the screen's timer listener (and the timer
 * button shows the current duration); when the binding is lost both are dropped again.
 */
class LullabyServiceConnection(
    private val activity: LullabyActivity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val serviceBinder = binder as? ServiceBinder ?: return
        activity.serviceBinder = serviceBinder
        val service = serviceBinder.service
        service.timerListenerRef = WeakReference(activity.timerListener)
        activity.timerListener.onTimerDurationChanged(service.timerDuration)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.serviceBinder?.service?.timerListenerRef?.clear()
        activity.serviceBinder = null
    }
}
