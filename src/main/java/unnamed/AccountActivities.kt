package unnamed

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity

/** The account screens that the welcome screens open. */
object AccountActivities {

    /** The welcome screen's "Sign in": opens the login screen. */
    @JvmStatic
    fun logInPressed(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
