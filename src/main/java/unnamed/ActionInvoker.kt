package unnamed

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.AdError
import com.appsflyer.deeplink.DeepLinkResult
import com.fenvetix.abtests.entity.BabyNamesAdData
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity
import com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader

// Deferred actions selected by [kind], each working on [receiver].
class ActionInvoker(val receiver: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Each kind casts receiver to its own type, so a receiver of any other type throws
     * ClassCastException; every kind above 28 falls to the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                var blurbs: CalendarSymptomBlurbs? = null
                // Kind 0 yields null unless the config string is non-empty, parses, and both the
                // active and minimal audiences parse; nothing here throws for missing parts.
                val value = (receiver as ConfigParser).provider.configValue.value as String
                if (value.length != 0) {
                    val reader = StringReader(value)
                    val type = object : TypeToken<ContentJson>() {}.type
                    // A parse failure is logged and becomes null, so malformed config behaves like
                    // absent config.
                    val contentJson = try {
                        Gson().fromJson<ContentJson>(reader, type)
                    } catch (e: Throwable) {
                        Logger.error("JsonUtils", e) { "Cannot parse json" }
                        null
                    }
                    val audience = contentJson?.homeFeedBlurbs?.audience
                    if (audience != null) {
                        val activeConfig = audience.active
                        val active = if (activeConfig != null) ConfigParser.parseConfig(activeConfig, "active") else null
                        if (active != null) {
                            val minimalConfig = audience.minimal
                            val minimal = if (minimalConfig != null) ConfigParser.parseConfig(minimalConfig, "minimal") else null
                            if (minimal != null) {
                                blurbs = CalendarSymptomBlurbs(active, minimal)
                            }
                        }
                    }
                }
                blurbs
            }
            // Kind 1 needs the task to return a Boolean and negates it; kind 2 passes the task's
            // result through unchanged.
            1 -> !((receiver as AppInitTask).invoke() as Boolean)
            2 -> (receiver as AppInitTask).invoke()
            3 -> {
                val multiTypeViewHolder = receiver as LoadedAdViewHolder
                "onBind: position=" + multiTypeViewHolder.absoluteAdapterPosition +
                    ", ad views count=" + multiTypeViewHolder.binding.childCount
            }
            25 -> DatabaseDataSource(receiver as FenvetixDatabase)
            27 -> "onUiEventInfoMessage: $receiver"
            28 -> "onUiEventError: $receiver"
            else -> "onUiEventData: $receiver"
        }
    }
}
