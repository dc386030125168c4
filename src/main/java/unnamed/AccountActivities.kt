package unnamed

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity

/** The account screens the welcome screens open: [logInPressed] opens the log-in screen. */
object AccountActivities {
    fun logInPressed(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
