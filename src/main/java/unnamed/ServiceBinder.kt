package unnamed

import android.os.Binder
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService

/**
 * The in-process binder that LullabyPlayerService hands to its own bind action: the bound screen
 * reaches the [service] through it (its timer and timer listener).
 */
class ServiceBinder(val service: LullabyPlayerService) : Binder()
