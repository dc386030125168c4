/*
 * On Localytics session opening, and only for the first session, builds the user's tracking
 * attributes and sets each one as a custom dimension. The default user, the stored first user
 * stage and the preferences go into AdapterHub.buildTrackingAttributes. The resulting map is
 * logged and then written entry by entry.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.localytics.androidx.AnalyticsListenerAdapter
import com.localytics.androidx.Localytics

class LocalyticsAnalyticsListener(private val application: PregBabyApplication) : AnalyticsListenerAdapter() {

    override fun localyticsSessionWillOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
        if (isFirst) {
            val context = application.applicationContext
            val user = AppRepository.getDefault()
            val userStage: String = blockingGet(application.prefs.firstUserStage)
            val dataStore = application.prefs
            val attributes = AdapterHub.buildTrackingAttributes(context, user, userStage, dataStore)
            // The lazy message puts each attribute on its own "key: value" line.
            Logger2.d("LocalyticsManager") {
                "Track current user state:\n${
                    attributes.entries.joinToString("\n") { "${it.key}: ${it.value}" }
                }"
            }
            attributes.forEach { (dimension, value) ->
                Localytics.setCustomDimension(dimension, value)
            }
        }
    }
}
