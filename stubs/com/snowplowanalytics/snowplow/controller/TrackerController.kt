// Stand-in for the Snowplow Android tracker's controller, which no registry here serves: track()
// gives each event an id and logs it locally; nothing is sent.
package com.snowplowanalytics.snowplow.controller

import android.util.Log
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    val namespace: String

    fun track(event: Event): UUID?
}

internal class LocalTrackerController(
    override val namespace: String,
    private val network: NetworkConfiguration,
    private val configurations: List<Configuration>,
) : TrackerController {

    override fun track(event: Event): UUID? {
        val id = UUID.randomUUID()
        Log.d("Snowplow", "[$namespace] $id $event")
        return id
    }
}
