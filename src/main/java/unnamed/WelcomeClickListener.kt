package unnamed

import android.content.Intent
import android.view.View

/**
 * The two buttons of the hearts welcome screen, as on the carousel welcome screen: [kind] 0 is
 * "get started", which opens the registration splash and finishes the host so Back does not return
 * here; 1 is the log-in link.
 */
class WelcomeClickListener(private val fragment: WelcomeHeartsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        when (kind) {
            0 -> {
                context.startActivity(Intent(context, RegistrationSplashActivity::class.java))
                fragment.activity?.finish()
            }
            else -> AccountActivities.logInPressed(context)
        }
    }
}
