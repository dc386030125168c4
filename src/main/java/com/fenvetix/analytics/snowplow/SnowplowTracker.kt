/*
 * Creates one Snowplow TrackerController on first use and returns that same instance to every
 * later caller. getTracker uses double-checked locking on the object together with a volatile
 * field, so concurrent first calls build only one controller. The Context passed on later calls is
 * ignored. createController posts to the production collector and sets the emitter's thread and
 * batching limits. It also switches off the automatic contexts and autotracking options it lists,
 * and sets logging to OFF.
 */
package com.fenvetix.analytics.snowplow

import android.content.Context

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.EmitterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.LogLevel

object SnowplowTracker {

    @Volatile
    private var controller: TrackerController? = null
    const val PROD_SNOW_PLOW_END_POINT = "events.collector.example"
    const val DEV_SNOW_PLOW_END_POINT = "dev-events.collector.example"

    @JvmStatic
    var snowplowDebugEndPoint: String = DEV_SNOW_PLOW_END_POINT

    private fun createController(context: Context): TrackerController {

        // The network setup always targets PROD_SNOW_PLOW_END_POINT using POST.
        val networkConfig = NetworkConfiguration(PROD_SNOW_PLOW_END_POINT, HttpMethod.POST)

        // Emitter limits: a pool of 20 threads, an emit range of 500 and a POST byte limit of
        // 5200.
        val emitterConfig = EmitterConfiguration()
        emitterConfig.threadPoolSize = 20
        emitterConfig.emitRange = 500
        emitterConfig.byteLimitPost = 5200

        val configuration = TrackerConfiguration("YOUR_APP_ID")
        configuration.base64encoding = false
        configuration.sessionContext = false
        configuration.applicationContext = false
        configuration.platformContext = false
        configuration.geoLocationContext = false
        configuration.screenContext = false
        configuration.screenViewAutotracking = false
        configuration.lifecycleAutotracking = false
        configuration.installAutotracking = false
        configuration.exceptionAutotracking = false
        configuration.logLevel = LogLevel.OFF
        configuration.diagnosticAutotracking = false

        return Snowplow.createTracker(
            context,
            "mainTracker",
            networkConfig,
            configuration,
            emitterConfig
        )
    }

    /**
     * The first null check avoids locking once a controller exists. The second check, inside the
     * lock, stops a thread that waited on the lock from creating a second tracker.
     */
    internal fun getTracker(context: Context): TrackerController = controller ?: synchronized(this) {
        controller ?: createController(context).also { controller = it }
    }
}
