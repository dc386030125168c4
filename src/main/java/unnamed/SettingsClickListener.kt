package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.nav.more.settings.AdChoiceFragment
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

/**
 * The rows of the settings list ([SettingsFragment]); [row] says which: 0 email subscriptions,
 * 1 notifications, 2 home feed customization, 3 measurements, 4 do-not-sell info, 5 tracking
 * preferences, 6 delete account. Web pages open in the web view; the other rows push their
 * screen onto the settings host, so Back returns to the list.
 */
class SettingsClickListener(private val fragment: SettingsFragment, private val row: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // Under another host the screens have nowhere to go, and the click does nothing.
        val host = fragment.activity as? SettingsActivity
        when (row) {
            0 -> context.startActivity(WebViewActivity.getLaunchIntent(context, context.getString(R.string.email_settings_url), "", false))
            1 -> host?.showFragment(NotificationSettingsFragment(), false)
            2 -> host?.showFragment(HomeFeedCustomizationFragment(), false)
            3 -> host?.showFragment(MeasurementsSettingsFragment(), false)
            4 -> context.startActivity(WebViewActivity.getLaunchIntent(context, context.getString(R.string.do_not_sell_info_url), "", false))
            // The interest-based ads choice.
            5 -> host?.showFragment(AdChoiceFragment(), false)
            else -> context.startActivity(WebViewActivity.getLaunchIntent(context, context.getString(R.string.endpoint__delete_account), "", false))
        }
    }
}
