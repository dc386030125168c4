// Stand-in for the Snowplow Android tracker's network configuration, which no registry here serves: the collector endpoint and method, kept but never called.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

class NetworkConfiguration(val endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration
