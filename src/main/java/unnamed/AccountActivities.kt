package unnamed

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity

/**
 * The account screens the welcome screens open: [logInPressed] opens the log-in screen, with the link
 * that led to the welcome screen (LoginActivity hands it on to the main tabs).
 */
object AccountActivities {
    fun logInPressed(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java).also { DeepLinkUtils.copyDeepLinkExtras(context as? android.app.Activity, it) })
    }
}
