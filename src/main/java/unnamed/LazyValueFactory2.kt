/*
 * When invoked as a no-argument function, returns a fixed status line chosen by kind: 24 and 25
 * give the two initialization messages, and any other value, including unknown ones, gives the
 * splash delay message.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity
import java.util.UUID
import kotlin.jvm.functions.Function0

class LazyValueFactory2(
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            24 -> "- initializationOperations: COMPLETED"
            25 -> "- initializationOperations: refreshing a user"
            else -> "- splashscreenVisibleDelay: COMPLETED"
        }
    }
}
