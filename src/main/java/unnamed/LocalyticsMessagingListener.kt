/*
 * Hooks into Localytics push display so campaigns respect the user's per-channel opt-in and carry
 * the app's icon and colour.
 */
package unnamed

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.LocalyticsNotificationsHelper
import com.localytics.androidx.MessagingListenerV2Adapter
import com.localytics.androidx.PushCampaign

internal class LocalyticsMessagingListener(private val application: PregBabyApplication) :
  MessagingListenerV2Adapter() {

  override fun localyticsShouldShowPushNotification(campaign: PushCampaign): Boolean {
    val channel = LocalyticsNotificationsHelper.extractChannelId(campaign)
    // The campaign's channel id is matched against each DataSource2 entry's notificationKey. A
    // channel with no matching entry is shown by default, through the true fallback.
    val isOptedIn = DataSource2.entries.find { it.notificationKey == channel }?.let {
      it.isOptedIn(application.prefs)
    } ?: true
    return isOptedIn
  }

  override fun localyticsWillShowPushNotification(
    builder: NotificationCompat.Builder,
    campaign: PushCampaign
  ): NotificationCompat.Builder {
    builder.apply {
      this.setSmallIcon(R.drawable.ic_bc)
      setColor(ContextCompat.getColor(application, R.color.notification__indicator))
      // The title is cleared explicitly when the campaign's title is null or empty.
      if (campaign.title.isNullOrEmpty()) setContentTitle(null)
    }

    return builder
  }
}
