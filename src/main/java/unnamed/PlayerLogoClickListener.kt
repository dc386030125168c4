package unnamed

import android.view.View

import android.content.Intent
import android.net.Uri
import com.jwplayer.ui.views.LogoView

/** the video player SDK's logo view click (opens the logo's link), R8 merged into ClickDispatcher2; split by role, an SDK internal that no app code constructs. */
class PlayerLogoClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            14 -> {
                // Opens the logo's link
                val logoView = target as LogoView
                val l = logoView.r.l
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(l.e))
                logoView.context.startActivity(intent)
            }
        }
    }
}
