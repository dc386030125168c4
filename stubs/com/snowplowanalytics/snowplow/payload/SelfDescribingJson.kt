// Stand-in for the Snowplow Android tracker's self-describing JSON, which no registry here serves: a schema and its data.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?) {
    override fun toString(): String = "{schema=$schema, data=$data}"
}
